// Stand-in for the QuickBlox server (not to be had): the in-process store of users, the REST
// session, dialogs, messages and push subscriptions behind the stand-in SDK classes; every answer
// is computed from what the app stored, and async answers arrive on the main looper.
package com.quickblox.core.server;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class InProcessServer {
    /** One request to the store; it may put paging values into params. */
    public interface Request<T> {
        T run(Bundle params) throws QBResponseException;
    }

    private static final String NOT_FOUND = "Entity you are looking for was not found";

    private static Handler mainHandler;
    private static final Map<Integer, QBUser> users = new LinkedHashMap<>();
    private static final Map<String, QBChatDialog> dialogs = new LinkedHashMap<>();
    private static final Map<String, List<QBChatMessage>> messages = new HashMap<>();
    private static final Map<String, Integer> subscriptions = new LinkedHashMap<>();
    private static QBUser sessionUser;
    private static int lastUserId;
    private static long lastObjectId;

    private InProcessServer() {
    }

    public static synchronized void post(Runnable task) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(task);
    }

    public static <T> Performer<T> request(Request<T> request) {
        return new Performer<T>() {
            @Override
            public void performAsync(QBEntityCallback<? super T> callback) {
                post(() -> {
                    Bundle params = new Bundle();
                    T result;
                    try {
                        result = request.run(params);
                    } catch (QBResponseException e) {
                        callback.onError(e);
                        return;
                    }
                    callback.onSuccess(result, params);
                });
            }

            @Override
            public T perform() throws QBResponseException {
                return request.run(new Bundle());
            }
        };
    }

    public static void fail(QBEntityCallback<?> callback, String error) {
        callback.onError(new QBResponseException(error));
    }

    // Users and the REST session

    public static synchronized QBUser signUp(QBUser user) throws QBResponseException {
        if (isEmpty(user.getLogin())) throw new QBResponseException("login can't be blank");
        if (isEmpty(user.getPassword())) throw new QBResponseException("password can't be blank");
        if (findLogin(user.getLogin()) != null) throw new QBResponseException("login has already been taken");
        QBUser stored = copy(user, true);
        stored.setId(++lastUserId);
        users.put(stored.getId(), stored);
        return copy(stored, false);
    }

    public static synchronized QBUser signIn(QBUser user) throws QBResponseException {
        sessionUser = checkPassword(findLogin(user.getLogin()), user.getPassword());
        return copy(sessionUser, false);
    }

    public static synchronized void signOut() throws QBResponseException {
        sessionUser();
        sessionUser = null;
    }

    public static synchronized Integer sessionUserId() {
        return sessionUser == null ? null : sessionUser.getId();
    }

    /** A chat login checks the user's id and password; with no REST session it also signs that user in. */
    public static synchronized void chatLogin(QBUser user) throws QBResponseException {
        QBUser stored = checkPassword(user.getId() == null ? null : users.get(user.getId()), user.getPassword());
        if (sessionUser == null) sessionUser = stored;
    }

    public static synchronized QBUser userByLogin(String login) throws QBResponseException {
        QBUser stored = findLogin(login);
        if (stored == null) throw new QBResponseException(NOT_FOUND);
        return copy(stored, false);
    }

    public static synchronized ArrayList<QBUser> usersByIds(Collection<Integer> ids, QBPagedRequestBuilder pager,
                                                            Bundle params) {
        List<QBUser> found = new ArrayList<>();
        for (QBUser u : users.values()) {
            if (ids.contains(u.getId())) found.add(u);
        }
        int perPage = Math.max(1, pager.getPerPage());
        int page = Math.max(1, pager.getPage());
        params.putInt("current_page", page);
        params.putInt("per_page", perPage);
        params.putInt("total_entries", found.size());
        params.putInt("total_pages", (found.size() + perPage - 1) / perPage);
        ArrayList<QBUser> result = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            result.add(copy(found.get(i), false));
        }
        return result;
    }

    // Dialogs and messages, as the session user sees them

    public static synchronized QBChatDialog createDialog(QBChatDialog dialog) throws QBResponseException {
        QBUser me = sessionUser();
        if (dialog.getType() == null) throw new QBResponseException("type can't be blank");
        LinkedHashSet<Integer> occupants = new LinkedHashSet<>(dialog.getOccupants());
        occupants.add(me.getId());
        if (dialog.getType() == QBDialogType.PRIVATE) {
            if (occupants.size() != 2) throw new QBResponseException("A private dialog has exactly one other occupant");
            // A private dialog between the same two users exists once.
            for (QBChatDialog d : dialogs.values()) {
                if (d.getType() == QBDialogType.PRIVATE && new HashSet<>(d.getOccupants()).equals(occupants)) {
                    return view(d, me.getId());
                }
            }
        }
        QBChatDialog stored = new QBChatDialog();
        stored.setDialogId(newId());
        stored.setName(dialog.getName());
        stored.setPhoto(dialog.getPhoto());
        stored.setType(dialog.getType());
        stored.setOccupantsIds(new ArrayList<>(occupants));
        dialogs.put(stored.getDialogId(), stored);
        messages.put(stored.getDialogId(), new ArrayList<>());
        return view(stored, me.getId());
    }

    public static synchronized QBChatDialog dialog(String dialogId) throws QBResponseException {
        QBUser me = sessionUser();
        return view(ownDialog(dialogId, me), me.getId());
    }

    public static synchronized ArrayList<QBChatDialog> dialogs(QBDialogType type, QBRequestGetBuilder builder,
                                                               Bundle params) throws QBResponseException {
        QBUser me = sessionUser();
        List<QBChatDialog> list = new ArrayList<>();
        for (QBChatDialog d : dialogs.values()) {
            if (d.getOccupants().contains(me.getId()) && (type == null || d.getType() == type)) {
                list.add(view(d, me.getId()));
            }
        }
        return page(list, builder, "last_message_date_sent", Comparator.comparingLong(QBChatDialog::getLastMessageDateSent), params);
    }

    public static synchronized ArrayList<QBChatMessage> messages(QBChatDialog dialog, QBRequestGetBuilder builder,
                                                                 Bundle params) throws QBResponseException {
        QBUser me = sessionUser();
        List<QBChatMessage> list = new ArrayList<>();
        for (QBChatMessage m : messages.get(ownDialog(dialog.getDialogId(), me).getDialogId())) {
            list.add(m.copy());
        }
        return page(list, builder, "date_sent", Comparator.comparingLong(QBChatMessage::getDateSent), params);
    }

    /** Marks the given messages of the dialog (all of them when messageIds is null) as read by the session user. */
    public static synchronized void markRead(String dialogId, Collection<String> messageIds) throws QBResponseException {
        QBUser me = sessionUser();
        for (QBChatMessage m : messages.get(ownDialog(dialogId, me).getDialogId())) {
            if ((messageIds == null || messageIds.contains(m.getId())) && !m.getReadIds().contains(me.getId())) {
                m.getReadIds().add(me.getId());
            }
        }
    }

    /** A message sent in chat: the store completes it and keeps it in the dialog's history when it is to be saved. */
    public static synchronized void sendMessage(QBChatDialog dialog, QBChatMessage message, Integer senderId) {
        QBChatDialog stored = dialogs.get(dialog.getDialogId());
        if (stored == null || !stored.getOccupants().contains(senderId)) return;
        if (message.getId() == null) message.setId(newId());
        message.setDialogId(stored.getDialogId());
        message.setSenderId(senderId);
        if (message.getDateSent() == 0) message.setDateSent(System.currentTimeMillis() / 1000);
        if (message.isSaveToHistory()) {
            QBChatMessage kept = message.copy();
            if (!kept.getReadIds().contains(senderId)) kept.getReadIds().add(senderId);
            messages.get(stored.getDialogId()).add(kept);
        }
    }

    // Push subscriptions: one per device, held by the session user

    public static synchronized void subscribe(String deviceUdid) {
        if (sessionUser != null) subscriptions.put(deviceUdid, sessionUser.getId());
    }

    /** Device id to the user id subscribed on it. */
    public static synchronized Map<String, Integer> subscriptions() {
        return new LinkedHashMap<>(subscriptions);
    }

    // Helpers

    private static QBUser sessionUser() throws QBResponseException {
        if (sessionUser == null) throw new QBResponseException("Unauthorized");
        return sessionUser;
    }

    private static QBUser findLogin(String login) {
        for (QBUser u : users.values()) {
            if (login != null && login.equals(u.getLogin())) return u;
        }
        return null;
    }

    private static QBUser checkPassword(QBUser stored, String password) throws QBResponseException {
        if (stored == null || password == null || !password.equals(stored.getPassword())) {
            throw new QBResponseException("Unauthorized");
        }
        return stored;
    }

    private static QBChatDialog ownDialog(String dialogId, QBUser me) throws QBResponseException {
        QBChatDialog stored = dialogId == null ? null : dialogs.get(dialogId);
        if (stored == null || !stored.getOccupants().contains(me.getId())) throw new QBResponseException(NOT_FOUND);
        return stored;
    }

    /** The dialog with its last message and the unread count of the given user. */
    private static QBChatDialog view(QBChatDialog stored, Integer userId) {
        QBChatDialog d = new QBChatDialog();
        d.setDialogId(stored.getDialogId());
        d.setName(stored.getName());
        d.setPhoto(stored.getPhoto());
        d.setType(stored.getType());
        d.setOccupantsIds(stored.getOccupants());
        int unread = 0;
        for (QBChatMessage m : messages.get(stored.getDialogId())) {
            d.setLastMessage(m.getBody());
            d.setLastMessageDateSent(m.getDateSent());
            if (!m.getReadIds().contains(userId)) unread++;
        }
        d.setUnreadMessageCount(unread);
        return d;
    }

    private static <T> ArrayList<T> page(List<T> list, QBRequestGetBuilder builder, String sortField,
                                         Comparator<T> order, Bundle params) {
        int skip = 0;
        // With no builder, or no limit on it, every entry comes back, whereas the QuickBlox REST
        // API returns at most 100 dialogs or messages when no limit is given.
        int limit = list.size();
        if (builder != null) {
            if (sortField.equals(builder.getSortDescField())) {
                // The list is in the order things were stored: reversed first, equal keys stay newest first.
                Collections.reverse(list);
                list.sort(order.reversed());
            }
            skip = Math.min(list.size(), builder.getSkip());
            if (builder.getLimit() != null) limit = builder.getLimit();
        }
        params.putInt("skip", skip);
        params.putInt("limit", limit);
        params.putInt("total_entries", list.size());
        return new ArrayList<>(list.subList(skip, Math.min(list.size(), skip + limit)));
    }

    private static QBUser copy(QBUser user, boolean withPassword) {
        QBUser c = new QBUser(user.getLogin(), withPassword ? user.getPassword() : null);
        c.setId(user.getId());
        c.setFullName(user.getFullName());
        c.setCustomData(user.getCustomData());
        c.setTags(user.getTags() == null ? null : copyTags(user.getTags()));
        return c;
    }

    private static StringifyArrayList<String> copyTags(List<String> tags) {
        StringifyArrayList<String> c = new StringifyArrayList<>();
        c.addAll(tags);
        return c;
    }

    private static String newId() {
        return String.format("%024x", ++lastObjectId);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

// Stand-in for the QuickBlox SDK's QBUsers (the SDK and its server are not to be had): user
// requests answered by the in-process store on the main looper.
package com.quickblox.users;

import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.core.server.InProcessServer;
import com.quickblox.core.server.Performer;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Collection;

public class QBUsers {
    public static Performer<QBUser> signUp(QBUser user) {
        return InProcessServer.request(params -> InProcessServer.signUp(user));
    }

    public static Performer<QBUser> signIn(QBUser user) {
        return InProcessServer.request(params -> InProcessServer.signIn(user));
    }

    public static Performer<Void> signOut() {
        return InProcessServer.request(params -> {
            InProcessServer.signOut();
            return null;
        });
    }

    public static Performer<QBUser> getUserByLogin(String login) {
        return InProcessServer.request(params -> InProcessServer.userByLogin(login));
    }

    public static Performer<ArrayList<QBUser>> getUsersByIDs(Collection<Integer> ids, QBPagedRequestBuilder requestBuilder) {
        return InProcessServer.request(params -> InProcessServer.usersByIds(ids, requestBuilder, params));
    }
}

/*
 * Binds one chat dialog row: a dialog object supplies the name, last message, send time and unread
 * badge, and a photos object supplies the avatar. Each setter stores its value, sets its bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. Bit 0x4 means "everything" and is set by
 * invalidateAll, so mask 0x5 (dialog or all) drives the text views and mask 0x6 (photos or all)
 * drives the avatar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.quickblox.chat.model.QBChatDialog;
import com.tikfans.app.R;
import com.welnoto.base.AppBase;
import com.quavolia.model.DialogPhotos;
import app.chat.sdk.core.utils.dialog.DialogUtils;
import app.common.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChatDialogItemBindingImpl extends ItemChatDialogBinding  {

    // views
    public final LinearLayout mboundView0;

    public ChatDialogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated layout and collects the root plus the tagged views into a
        // six-slot array; no id table is passed, so only views carrying binding tags are
        // collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private ChatDialogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.messageView.setTag(null);
        this.timeView.setTag(null);
        this.badgeView.setTag(null);
        // Storing this binding on the root under the dataBinding key lets the binding be looked up
        // later from the view alone.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones initial flag value with the all-inputs bit, so the first pass
        // fills every view even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until the first executeBindings, and again after any
            // setter, since each leaves a nonzero bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so change callbacks never mark
        // anything dirty.
        return false;
    }

    @Override
    public void setDialog(QBChatDialog Dialog) {
        // The lock guards only the flag word, which executeBindings copies and clears under the
        // same lock.
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setPhotos(DialogPhotos Photos) {
        // Photos only sets bit 0x2, so a new photos object reloads the avatar alone and leaves the
        // text views untouched.
        this.mPhotos = Photos;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter running during this pass sets a
            // fresh bit that triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dialogPhotosOpponentPhoto = null;
        int badgeVisibility = 0;
        java.lang.String dialogLastMessage = null;
        // Fields are read once into locals so every view in this pass sees the same dialog and
        // photos objects.
        com.quickblox.chat.model.QBChatDialog dialog = mDialog;
        java.lang.String unreadCountText = null;
        java.lang.Integer dialogUnreadMessageCount = null;
        com.quavolia.model.DialogPhotos photos = mPhotos;
        long dialogLastMessageDateSent = 0;
        int dialogUnreadMessageCountInt = 0;
        boolean dialogUnreadMessageCountInt0 = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null dialog the locals keep their defaults (send time 0, count null,
                // message null), so the row shows no time, no message and a hidden badge.
                if (dialog != null) {
                    // read dialog.lastMessageDateSent
                    dialogLastMessageDateSent = dialog.getLastMessageDateSent();
                    // read dialog.unreadMessageCount
                    dialogUnreadMessageCount = dialog.getUnreadMessageCount();
                    // read dialog.lastMessage
                    dialogLastMessage = dialog.getLastMessage();
                }


                // unread count, 0 when missing
                dialogUnreadMessageCountInt = (dialogUnreadMessageCount) == (null) ? 0 : dialogUnreadMessageCount.intValue();
                // read dialog.unreadMessageCount.toString()
                unreadCountText = (dialogUnreadMessageCount) != (null) ? dialogUnreadMessageCount.toString() : (null);


                // read dialog.unreadMessageCount > 0
                dialogUnreadMessageCountInt0 = (dialogUnreadMessageCountInt) > (0);
            // Records which branch of the badge visibility choice was taken, 0x10 for visible and
            // 0x8 for gone, in the local copy of the flags only. Example: count 3 gives 0x10,
            // VISIBLE and text "3"; count null gives 0, 0x8, GONE and null text.
            if((dirtyFlags & 0x5L) != 0) {
                if(dialogUnreadMessageCountInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read dialog.unreadMessageCount > 0 ? View.VISIBLE : View.GONE
                badgeVisibility = ((dialogUnreadMessageCountInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With null photos the URL stays null, which sends the avatar to the placeholder
                // branch below.
                if (photos != null) {
                    // read photos.opponentPhoto
                    dialogPhotosOpponentPhoto = photos.getOpponentPhoto();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null or empty URL falls to the placeholder; elevation is 5 with a loaded photo and
            // 0 with the placeholder.
            if (dialogPhotosOpponentPhoto != null && dialogPhotosOpponentPhoto.length() != 0) {
                // The user placeholder drawable is passed for both drawable arguments of the
                // loader.
                ImageLoader.INSTANCE.loadImage(dialogPhotosOpponentPhoto, this.imageView, R.drawable.placeholder_user, R.drawable.placeholder_user);
                this.imageView.setElevation(5.0F);
            }
            else {
                // no photo: show the user placeholder
                Glide.with(AppBase.getInstance().getApplicationContext()).load(R.drawable.placeholder_user).into(this.imageView);
                this.imageView.setElevation(0F);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The name comes from the helper rather than from a bound field and is prefixed with
            // "@" on every dialog refresh.
            this.nameView.setText("@" + DialogUtils.getUserName(dialog));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, dialogLastMessage);
            // A zero send time, including the null-dialog default, clears the time view.
            if (dialogLastMessageDateSent == 0L) {
                this.timeView.setText("");
            }
            else {
                // the dialog keeps the send time in seconds
                long messageMillis = dialogLastMessageDateSent * 1000;
                // Seconds are scaled by 1000 before filling the calendar, e.g. 90 becomes 90000
                // ms.
                Calendar messageTime = Calendar.getInstance();
                messageTime.setTimeInMillis(messageMillis);
                if (messageMillis == 0L) {
                    this.timeView.setText("");
                }
                else {
                    Calendar now = Calendar.getInstance();
                    // The three formats are built on each pass with the device locale: "hh:mm aa"
                    // for today, "d MMM" for earlier this year, "dd.MM.yy" for other years.
                    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
                    SimpleDateFormat dayMonthFormat = new SimpleDateFormat("d MMM", Locale.getDefault());
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());
                    // Checks run in order: same day-of-year and year gives the clock time; a
                    // day-of-year one less in the same year gives "Yesterday"; any other day in
                    // the same year gives day and month; a different year gives the numeric date.
                    // Example: now on day 40, a message on day 39 shows "Yesterday", one on day 12
                    // shows the "d MMM" form.
                    if (now.get(Calendar.DAY_OF_YEAR) == messageTime.get(Calendar.DAY_OF_YEAR)
                            && now.get(Calendar.YEAR) == messageTime.get(Calendar.YEAR)) {
                        this.timeView.setText(timeFormat.format(new Date(messageMillis)));
                    }
                    else if (now.get(Calendar.DAY_OF_YEAR) - messageTime.get(Calendar.DAY_OF_YEAR) == 1
                            && now.get(Calendar.YEAR) == messageTime.get(Calendar.YEAR)) {
                        this.timeView.setText("Yesterday");
                    }
                    else if (now.get(Calendar.YEAR) == messageTime.get(Calendar.YEAR)) {
                        this.timeView.setText(dayMonthFormat.format(new Date(messageMillis)));
                    }
                    else {
                        this.timeView.setText(dateFormat.format(new Date(messageMillis)));
                    }
                }
            }
            // Text and visibility are set together, so a count of 0 leaves the text "0" on a
            // hidden badge.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, unreadCountText);
            this.badgeView.setVisibility(badgeVisibility);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): photos
        flag 2 (0x4L): null
        flag 3 (0x8L): dialog.unreadMessageCount > 0 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): dialog.unreadMessageCount > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}

/*
 * Exposes the views of a chat dialog row, the image view and the name, message, time and badge
 * labels, as final fields set once by the subclass constructor. The dialog and photos variables
 * are public mutable fields that the abstract setters write. Only the dialog has a getter in this
 * class. inflate builds a row from item_chat_dialog that is not attached to a parent, using the
 * default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.quickblox.chat.model.QBChatDialog;
import com.tikfans.app.R;
import com.quavolia.model.DialogPhotos;

/**
 * Holds the views of one chat dialog row and the two bound variables, the dialog and its photos.
 * Each setter must mark the binding dirty so the row is rebound.
 */
public abstract class ItemChatDialogBinding extends ViewDataBinding {
    public QBChatDialog mDialog;

    /**
     * Unlike mDialog, this field has no getter in this class.
     */
    public DialogPhotos mPhotos;

    public final AppCompatImageView imageView;

    public final AppCompatTextView nameView;

    public final AppCompatTextView messageView;

    public final AppCompatTextView timeView;

    public final AppCompatTextView badgeView;

    /**
     * Views are stored in the order image, name, message, time and badge, so a subclass must pass
     * them in that order.
     */
    public ItemChatDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView imageView, AppCompatTextView nameView, AppCompatTextView messageView,
        AppCompatTextView timeView, AppCompatTextView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.nameView = nameView;
        this.messageView = messageView;
        this.timeView = timeView;
        this.badgeView = badgeView;
    }

    /**
     * getDialog reads mDialog, so an implementation has to store the dialog there for the getter
     * to return it.
     */
    public abstract void setDialog(QBChatDialog dialog);

    public QBChatDialog getDialog() {
        return mDialog;
    }

    public abstract void setPhotos(DialogPhotos photos);

    /**
     * Inflates the row with no parent and without attaching it, so the caller adds the view to its
     * container.
     */
    public static ItemChatDialogBinding inflate(LayoutInflater inflater) {
        return (ItemChatDialogBinding)inflateInternal(inflater, R.layout.item_chat_dialog, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

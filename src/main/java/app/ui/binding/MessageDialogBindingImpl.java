/*
 * Concrete binding for the message dialog. The public constructor walks the inflated layout once
 * and collects the root card and the four id-mapped views into an array; the private constructor
 * then hands them to the parent by slot. The layout binds no variables, so the dirty-flag methods
 * only track whether a rebind is pending, and executeBindings just clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.tikfans.app.R;

public class MessageDialogBindingImpl extends MessageDialogBinding  {

    /**
     * Maps layout ids to slots in the bindings array. The private constructor casts these slots by
     * index, so a renumbered entry must match its cast.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.btnContinue, 3);
        sViewsWithIds.put(R.id.tvCancel, 4);
    }
    // views
    public final com.google.android.material.card.MaterialCardView mboundView0;

    public MessageDialogBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Five slots: the root card at 0 and the four id-mapped views at 1 to 4.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, null, sViewsWithIds));
    }
    private MessageDialogBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Slot 0 is the root view itself, which needs no entry in sViewsWithIds.
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // This clears the layout tag on the root before the root's binding tag is set below.
        this.mboundView0.setTag(null);

        // The binding is stored on the root view under the dataBinding id, so code that holds only
        // the view can look this binding up.
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty so that the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means a full invalidate. executeBindings only clears it
                // because nothing is bound.
                mDirtyFlags = 0x1L;
        }
        // requestRebind is called outside the lock, after the flag has been set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value of
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

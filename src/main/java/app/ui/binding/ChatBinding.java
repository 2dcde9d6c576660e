package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.tikfans.app.R;

public class ChatBinding extends ChatBaseBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are left out and are read
     * directly as rootLayout and contentLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flRoot, 2);
        sViewsWithIds.put(R.id.layout_chat_container, 3);
        sViewsWithIds.put(R.id.rv_chat_messages, 4);
        sViewsWithIds.put(R.id.progress_chat, 5);
        sViewsWithIds.put(R.id.tv_typing_status, 6);
        sViewsWithIds.put(R.id.rl_chat_send_container, 7);
        sViewsWithIds.put(R.id.et_chat_message, 8);
        sViewsWithIds.put(R.id.iv_chat_send, 9);
        sViewsWithIds.put(R.id.adView_container, 10);
    }

    public final LinearLayout contentLayout;
    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so hasPendingBindings() reports pending work even before the constructor's invalidateAll() call sets it to
     * 1. executeBindings() clears it to 0.
     */
    public long mDirtyFlags = -1;

    public ChatBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // The count 11 must stay one above the highest slot read below, which is 10 for
        // adView_container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private ChatBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (AdView) bindings[10], (AppCompatEditText) bindings[8], (FrameLayout) bindings[2], (AppCompatImageView) bindings[9], (RelativeLayout) bindings[3], (ProgressBar) bindings[5], (ConstraintLayout) bindings[7], (RecyclerView) bindings[4], (AppCompatTextView) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last, so every final view field is already assigned when invalidateAll() runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }


}

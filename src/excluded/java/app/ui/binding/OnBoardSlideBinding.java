package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tikfans.app.R;

public class OnBoardSlideBinding extends ImageDuoBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 and 2 feed imageFirst and imageSecond, and slot 0 is the root, so the count
        // passed below is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBG, 1);
        sViewsWithIds.put(R.id.ivOnBoard, 2);
    }

    public final ConstraintLayout rootLayout;

    /**
     * -1 keeps d() true until the constructor's e() sets it to 1. a() then clears it to 0.
     */
    public long mDirtyFlags = -1;

    public OnBoardSlideBinding(final g.l.e_2 ico, final View root) {
        this(ico, root, ViewDataBinding.a(ico, root, 3, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private OnBoardSlideBinding(final g.l.e_2 ico, final View root, final Object[] bindings) {
        super(ico, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(g.l.k.a.dataBinding, this);
        e();
    }

    @Override
    public void a() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void e() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        f();
    }

    @Override
    public boolean a(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }


}

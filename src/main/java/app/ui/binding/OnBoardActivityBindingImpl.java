package app.ui.binding;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.generated.callback.ClickListener;
import com.tikfans.app.R;
import com.quavolia.activity.ForYouActivity;
import com.quavolia.onboard.OnBoardActivity;

/**
 * Wires the onboarding skip text and start button to the bound activity. No data values are bound.
 */
public class OnBoardActivityBindingImpl extends OnBoardBinding implements ClickListener.Listener {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Pager and indicator are found by id only. Indexes 3 and 4 must match the casts below.
        sViewsWithIds.put(R.id.vpOnBoard, 3);
        sViewsWithIds.put(R.id.pageIndicatorView, 4);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;

    public OnBoardActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private OnBoardActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.rd.PageIndicatorView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSkip.setTag(null);
        this.tvStart.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The number given to each listener picks the handleClick branch. mCallback1 (2, start
        // button) starts ForYouActivity, and mCallback2 (1, skip text) moves the pager.
        mCallback1 = new ClickListener(this, 2);
        mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Tells whether any binding is still waiting to be applied.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(OnBoardActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // executeBindings() tests only 0x2, so setting a new activity does not re-attach listeners.
            // handleClick reads activity at click time, so the new activity is still used.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    // No observable fields are bound, so field changes never trigger a rebind.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Attaches the click listeners on the first binding pass.
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a pass that follows invalidateAll(). They are fixed objects built in
        // the constructor, so later passes need not touch them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvSkip.setOnClickListener(mCallback2);
            this.tvStart.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void handleClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Read once, so the null check and the branch act on the same activity.
        OnBoardActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        activityJavaLangObjectNull = (activity) != (null);
        // Clicks before an activity is set do nothing.
        if (activityJavaLangObjectNull) {

            switch(callbackArg_0) {
                case 1: {
                    // skip ahead to page 2 of the onboarding pager
                    ViewPager2 activityVpOnBoard = (ViewPager2) activity.findCachedView(R.id.vpOnBoard);
                    activityVpOnBoard.setCurrentItem(2);
                    break;
                }
                case 2: {
                    activity.startActivity(new Intent(activity, ForYouActivity.class));
                    // Also finishes the activities below this one in the task, so going back from
                    // ForYouActivity does not return to onboarding.
                    activity.finishAffinity();
                    break;
                }
            }
        }
    }
    /**
     * All bits start set. The constructor's invalidateAll() call overwrites this with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the ForYouActivity layout. The public constructor maps 19 slots, including one included
 * banner binding, passes them to ForYouBaseBinding, and then creates four click listeners that
 * lead into handleClick() by event id. mDirtyFlags tracks pending work: invalidateAll() sets the
 * full-rebind bit, and executeBindings() copies and clears the flags, attaches the listeners when
 * that bit was set, and then runs the banner's own bindings. The handlers read the activity when a
 * click arrives, so setActivity() may come before or after binding, and each one treats
 * promotionUsers.get(0) as the promotion on screen.
 */
package app.ui.binding;

import android.content.ActivityNotFoundException;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.hawk.Hawk;
import com.tikfans.app.R;
import com.quavolia.activity.ForYouActivity;

import java.util.ArrayList;

import app.common.PrefsHelper;
import app.ui.generated.callback.ClickListener;
import app.billing.ui.FollowUserAction;

/**
 * Binding class for ForYouActivity layout
 */
public class ForYouActivityBinding
        extends ForYouBaseBinding
        implements ClickListener.Listener {

    /**
     * Tells mapBindings that the view in slot 0 contains one include, layout_banner_ads, whose
     * binding is stored in slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slots 5 and 7 to 18, and mapBindings puts each view it finds into its slot.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
    // The included banner layout fills slot 6, read as layoutBanner. Slots 1 to 4 are absent from the
    // id map; they are the views whose tags are cleared in the constructor.
    includedLayouts = new ViewDataBinding.IncludedLayouts(19);
    includedLayouts.setIncludes(0, new String[]{"layout_banner_ads"}, new int[]{6}, new int[]{R.layout.layout_banner_ads});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.ivHomeBorder, 7);
    sViewsWithIds.put(R.id.ivHomeBg, 8);
    sViewsWithIds.put(R.id.cvVideoProfile, 9);
    sViewsWithIds.put(R.id.ivProfilePicture, 10);
    sViewsWithIds.put(R.id.tvUserName, 11);
    sViewsWithIds.put(R.id.tvMessage, 12);
    sViewsWithIds.put(R.id.ivCross, 13);
    sViewsWithIds.put(R.id.ivPlane, 14);
    sViewsWithIds.put(R.id.tvFollow, 15);
    sViewsWithIds.put(R.id.tvNoData, 16);
    sViewsWithIds.put(R.id.tvHelp, 17);
    sViewsWithIds.put(R.id.btn_ads_test, 18);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Created in the constructor with event ids 4, 3, 2 and 1, and that id selects the case run in
     * handleClick().
     */
    public final android.view.View.OnClickListener refreshListener;
    public final android.view.View.OnClickListener followListener;
    public final android.view.View.OnClickListener messageListener;
    public final android.view.View.OnClickListener skipListener;

    /**
     * Every bit is set, so the binding counts as pending from the start. The constructor's
     * invalidateAll() replaces this with bit 8.
     */
    public long mDirtyFlags = -1L;

    public ForYouActivityBinding(final androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and fills a 19-slot array from the id map, the
        // include table and tagged views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, includedLayouts, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private ForYouActivityBinding(final androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 4
        // becomes cvRefresh and slot 1 becomes ivSkip.
        super(bindingComponent, view, 1, (FloatingActionButton) bindings[18], (MaterialCardView) bindings[4], (MaterialCardView) bindings[9], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[1], (AdBaseBinding) bindings[6], (View) bindings[5], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[11]
        );
        // Clears the tags these views carried for mapBindings, which found slots 0 to 4 by tag
        // rather than by id.
        this.cvRefresh.setTag(null);
        this.ivChatMsg.setTag(null);
        this.ivFollow.setTag(null);
        this.ivSkip.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding on the root under the dataBinding tag lets the library find it from
        // the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.refreshListener = new ClickListener(this, 4);
        this.messageListener = new ClickListener(this, 2);
        this.followListener = new ClickListener(this, 3);
        this.skipListener = new ClickListener(this, 1);
        // Runs last, so the listeners and rootLayout exist before the first rebind is queued.
        invalidateAll();
    }

    @Override
    public void setActivity(final ForYouActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 2 records the activity change. executeBindings() attaches nothing for it, because the handlers
            // read this.activity only when a click arrives.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Field id 0 of the banner sets bit 1 and returns true. Any other id returns false, which
     * tells the library that no rebind is needed.
     */
    public final boolean onChangeLayoutBanner(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included banner binding gets the same owner, so both follow one lifecycle.
        layoutBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        // Work that is pending only in the included banner also counts, so the screen reads as
        // pending until both bindings are bound.
        if (layoutBanner.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind flag that makes executeBindings() attach the click listeners.
            mDirtyFlags = 8L;
        }
        // The banner is invalidated too, so a full rebind also refreshes the included layout.
        layoutBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeLayoutBanner(fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a change made while binding runs
        // sets new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // click listeners are attached when all bindings were invalidated
        if ((dirtyFlags & 8L) != 0L) {
            // cvRefresh reaches case 4, ivChatMsg case 2, ivFollow case 3 and ivSkip case 1.
            cvRefresh.setOnClickListener(refreshListener);
            ivChatMsg.setOnClickListener(messageListener);
            ivFollow.setOnClickListener(followListener);
            ivSkip.setOnClickListener(skipListener);
        }
        // Runs the banner's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(layoutBanner);
    }

    @Override
    public final void handleClick(final int eventId, final View view) {
        // Each case reads this.activity at click time, and a null activity makes the click do
        // nothing.
        switch(eventId) {
        case 1: {
            // activity
            final ForYouActivity activity = this.activity;
            // activity != null
            if (activity != null) {
                // The incremented count is saved first. With skipCount starting at 0, the values
                // 1, 5 and 9 give (n - 1) % 4 == 0, so a ready rewarded ad shows on the 1st, 5th
                // and 9th skip.
                Hawk.put("skip_count", ++activity.skipCount);
                if ((activity.skipCount - 1) % 4 == 0){
                    if (activity.rewardedAd.isReady()) {
                        activity.rewardedAd.showAd();
                    }
                }

                FirebaseAnalytics.getInstance(activity).logEvent("skip_tapped", null);

                // The id is recorded before removeCurrentPromotion() runs, so the skip list names
                // the user who was on screen.
                if (activity.promotionUsers.size() > 0) {
                    activity.skipUserIds.add(activity.promotionUsers.get(0).getUniqueId());
                }

                ArrayList<String> skippedIds = activity.skipUserIds;

                // The whole skip list is rewritten to preferences on every skip.
                PrefsHelper.putJsonValue("user_skip_ids", skippedIds);
                activity.removeCurrentPromotion();
                // After the removal, index 0 is the next promotion. When none remain, a fresh set
                // is loaded instead.
                if (activity.promotionUsers.size() > 0) {
                    activity.showPromotion(0);
                } else {
                    activity.loadPromotions();
                }
            }
        }
            break;
        case 2: {
            // activity
            final ForYouActivity activity = this.activity;
            // activity != null
            if (activity != null) {
                // The action state becomes 1 on every message tap, even when there is no promotion
                // to message.
                activity.getHomeViewModel().getActionState().setValue(Integer.valueOf(1));
                // promotionUsers.size() > 0
                if (activity.promotionUsers.size() > 0) {
                    // Both values read from the view model must be non-null, or the unboxing
                    // throws.
                    Boolean value = activity.getHomeViewModel().isQbUserSignIn().getValue();

                    if (value) {
                        // Uses the promotion's user id, not the unique id kept in the skip and
                        // follow lists.
                        activity.startConversation(activity.promotionUsers.get(0).getUserId());
                    } else {
                        Log.e("TAG", "Go to QB Login here");
                        // For a user who is not signed in, only a signed-up user gets logged in.
                        // Otherwise the tap ends with the log line.
                        value = activity.getHomeViewModel().isQbUserSignUp().getValue();
                        if (value) {

                            activity.loginQuickBlox();
                        }
                    }
                }
            }
        }
            break;
        case 3: {
            // activity
            final ForYouActivity activity = this.activity;
            // activity != null
            if (activity != null) {
                // promotionUsers.size() > 0
                if (activity.promotionUsers.size() > 0) {
                    FirebaseAnalytics.getInstance(activity).logEvent("like_tapped", null);
                    // The follow flag, the follow list and the followed id are all saved before
                    // fetchFollowingCount, so they persist even if the action throws.
                    PrefsHelper.putValue(activity.getPrefs(), "is_follow_click", true);
                    activity.followUserIds.add(activity.promotionUsers.get(0).getUniqueId());
                    ArrayList<String> followIds = activity.followUserIds;
                    PrefsHelper.putJsonValue("user_follows_ids", followIds);
                    String uniqueId = activity.promotionUsers.get(0).getUniqueId();
                    try {
                        PrefsHelper.putValue(activity.getPrefs(), "is_follow_user_id",
                            uniqueId);
                        // Only an ActivityNotFoundException is caught here. Both paths return and
                        // leave handleClick.
                        activity.fetchFollowingCount(new FollowUserAction(activity, uniqueId));
                        return;
                    } catch(ActivityNotFoundException e) {
                        Log.d("TAG", "No browser supports!");
                        return;
                    }
                }
            }
        }
            // Reached only when there is no activity or no promotion.
            break;
        // Refresh reloads promotions and then falls through to the default case, which only
        // breaks.
        case 4:
            // activity
            final ForYouActivity activity = this.activity;
            // activity != null
            if (activity != null)
                activity.loadPromotions();
        default:
            break;
        }
    }
}

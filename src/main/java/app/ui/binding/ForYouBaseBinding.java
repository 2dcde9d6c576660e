/*
 * Holds the ForYouActivity layout's views as final fields assigned once in the constructor, along
 * with a mutable activity reference that the subclass reads when handling clicks. A subclass
 * passes the views from its mapped slots in the constructor's parameter order and implements
 * setActivity().
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavolia.activity.ForYouActivity;

/**
 * Binding class for ForYouActivity layout
 */
public abstract class ForYouBaseBinding extends ViewDataBinding {

    /**
     * Not final and not set here. It stays null until setActivity() is called, and
     * ForYouActivityBinding's click cases do nothing while it is null.
     */
    public ForYouActivity activity;
    public final FloatingActionButton btnAdsTest;
    public final MaterialCardView cvRefresh;
    public final MaterialCardView cvVideoProfile;
    public final AppCompatImageView ivChatMsg;
    public final AppCompatImageView ivCross;
    public final AppCompatImageView ivFollow;
    public final AppCompatImageView ivHomeBg;
    public final AppCompatImageView ivHomeBorder;
    public final AppCompatImageView ivPlane;
    public final AppCompatImageView ivProfilePicture;
    public final AppCompatImageView ivSkip;
    /**
     * This is the included banner's binding rather than a view. ForYouActivityBinding forwards
     * invalidation, the lifecycle owner and pending checks to it.
     */
    public final AdBaseBinding layoutBanner;
    /**
     * Typed as a plain View, so the toolbar slot accepts any view type.
     */
    public final View toolbar;
    public final AppCompatTextView tvFollow;
    public final AppCompatTextView tvHelp;
    public final AppCompatTextView tvMessage;
    public final AppCompatTextView tvNoData;
    public final AppCompatTextView tvUserName;

    public ForYouBaseBinding(
        Object bindingComponent,
        View root,
        int localFieldCount,
        FloatingActionButton btnAdsTest,
        MaterialCardView cvRefresh,
        MaterialCardView cvVideoProfile,
        AppCompatImageView ivChatMsg,
        AppCompatImageView ivCross,
        AppCompatImageView ivFollow,
        AppCompatImageView ivHomeBg,
        AppCompatImageView ivHomeBorder,
        AppCompatImageView ivPlane,
        AppCompatImageView ivProfilePicture,
        AppCompatImageView ivSkip,
        AdBaseBinding layoutBanner,
        View toolbar,
        AppCompatTextView tvFollow,
        AppCompatTextView tvHelp,
        AppCompatTextView tvMessage,
        AppCompatTextView tvNoData,
        AppCompatTextView tvUserName
    ) {
        // localFieldCount goes straight to ViewDataBinding. ForYouActivityBinding passes 1,
        // matching its single observed field, the banner at index 0.
        super(bindingComponent, root, localFieldCount);
        this.btnAdsTest = btnAdsTest;
        this.cvRefresh = cvRefresh;
        this.cvVideoProfile = cvVideoProfile;
        this.ivChatMsg = ivChatMsg;
        this.ivCross = ivCross;
        this.ivFollow = ivFollow;
        this.ivHomeBg = ivHomeBg;
        this.ivHomeBorder = ivHomeBorder;
        this.ivPlane = ivPlane;
        this.ivProfilePicture = ivProfilePicture;
        this.ivSkip = ivSkip;
        this.layoutBanner = layoutBanner;
        // layoutBanner may be null. Only a present one gets this binding stored in its mContainingBinding field.
        if (layoutBanner != null) {
            layoutBanner.mContainingBinding = this;
        }
        this.toolbar = toolbar;
        this.tvFollow = tvFollow;
        this.tvHelp = tvHelp;
        this.tvMessage = tvMessage;
        this.tvNoData = tvNoData;
        this.tvUserName = tvUserName;
    }

    /**
     * ForYouActivityBinding's implementation stores the activity, sets dirty bit 2 and requests a
     * rebind.
     */
    public abstract void setActivity(ForYouActivity forYouActivity);
}

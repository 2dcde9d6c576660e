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
     * This is the only non-final field. It starts null, so any code reading it must allow for null
     * until an activity is assigned.
     */
    public ForYouActivity activity;
    public final FloatingActionButton btnAdsTest;
    public final MaterialCardView cardSkip;
    public final MaterialCardView cvVideoProfile;
    public final AppCompatImageView ivSkip;
    public final AppCompatImageView ivCross;
    public final AppCompatImageView ivFollow;
    public final AppCompatImageView ivHomeBg;
    public final AppCompatImageView ivHomeBorder;
    public final AppCompatImageView ivPlane;
    public final AppCompatImageView ivProfilePicture;
    public final AppCompatImageView ivBack;
    public final AdBaseBinding layoutBanner;
    public final View ivDivider;
    public final AppCompatTextView tvFollow;
    public final AppCompatTextView tvHelp;
    public final AppCompatTextView tvMessage;
    public final AppCompatTextView tvNoData;
    public final AppCompatTextView tvUserName;

    /**
     * Views are assigned in this parameter order, not in slot order. Many parameters share a type,
     * so two swapped arguments still compile and silently wire the wrong view.
     */
    public ForYouBaseBinding(
        Object obj,
        View view,
        int i,
        FloatingActionButton btnAdsTest,
        MaterialCardView cardSkip,
        MaterialCardView cvVideoProfile,
        AppCompatImageView ivSkip,
        AppCompatImageView ivCross,
        AppCompatImageView ivFollow,
        AppCompatImageView ivHomeBg,
        AppCompatImageView ivHomeBorder,
        AppCompatImageView ivPlane,
        AppCompatImageView ivProfilePicture,
        AppCompatImageView ivBack,
        AdBaseBinding layoutBanner,
        View ivDivider,
        AppCompatTextView tvFollow,
        AppCompatTextView tvHelp,
        AppCompatTextView tvMessage,
        AppCompatTextView tvNoData,
        AppCompatTextView tvUserName
    ) {
        super(obj, view, i);
        this.btnAdsTest = btnAdsTest;
        this.cardSkip = cardSkip;
        this.cvVideoProfile = cvVideoProfile;
        this.ivSkip = ivSkip;
        this.ivCross = ivCross;
        this.ivFollow = ivFollow;
        this.ivHomeBg = ivHomeBg;
        this.ivHomeBorder = ivHomeBorder;
        this.ivPlane = ivPlane;
        this.ivProfilePicture = ivProfilePicture;
        this.ivBack = ivBack;
        this.layoutBanner = layoutBanner;
        // layoutBanner may be null. Only a present one gets this binding stored in its mContainingBinding field.
        if (layoutBanner != null) {
            layoutBanner.mContainingBinding = this;
        }
        this.ivDivider = ivDivider;
        this.tvFollow = tvFollow;
        this.tvHelp = tvHelp;
        this.tvMessage = tvMessage;
        this.tvNoData = tvNoData;
        this.tvUserName = tvUserName;
    }

    public abstract void setActivity(ForYouActivity forYouActivity);
}

/*
 * Holds final references to the settings screen's views, plus two bindable variables, a
 * ProfileViewModel and a SettingActivity. The constructor takes every view from a subclass,
 * assigns each to its field and links the included banner binding back to this binding. The two
 * variables are not set here; setViewModel and setActivity are left for a subclass to implement,
 * so both fields stay null until those setters run.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SettingActivityBinding extends ViewDataBinding {
    /**
     * The six card fields include cvUserData, which is the fifth card in the constructor's order
     * and not the last.
     */
    public final com.google.android.material.card.MaterialCardView cardContactUs;
    public final com.google.android.material.card.MaterialCardView cardHelp;
    public final com.google.android.material.card.MaterialCardView cardInvite;
    public final com.google.android.material.card.MaterialCardView cardRateApp;
    public final com.google.android.material.card.MaterialCardView cvUserData;
    public final com.google.android.material.card.MaterialCardView cardWatchVideo;
    /**
     * Typed as a plain View, so any widget in the layout can fill it.
     */
    public final android.view.View divider;
    public final androidx.appcompat.widget.AppCompatImageView ivFollower;
    public final androidx.appcompat.widget.AppCompatImageView ivLogout;
    public final androidx.appcompat.widget.AppCompatImageView ivAvatar;
    public final androidx.appcompat.widget.AppCompatImageView ivProfileBG;
    public final androidx.appcompat.widget.AppCompatImageView ivStar;
    /**
     * Holds the binding object of an included layout, not a view. The constructor allows it to be
     * null.
     */
    public final AdBaseBinding layoutBanner;
    /**
     * Typed as a plain View, unlike the AppCompat text and image fields around it.
     */
    public final android.view.View toolbar;
    public final androidx.appcompat.widget.AppCompatTextView tvAvailableStars;
    public final androidx.appcompat.widget.AppCompatTextView tvContactUs;
    public final androidx.appcompat.widget.AppCompatTextView tvFollowers;
    public final androidx.appcompat.widget.AppCompatTextView tvHelp;
    public final androidx.appcompat.widget.AppCompatTextView tvInviteApp;
    public final androidx.appcompat.widget.AppCompatTextView tvInviteValue;
    public final androidx.appcompat.widget.AppCompatTextView tvRateApp;
    public final androidx.appcompat.widget.AppCompatTextView tvRateAppValue;
    public final androidx.appcompat.widget.AppCompatTextView tvUserFollower;
    public final androidx.appcompat.widget.AppCompatTextView tvUserStars;
    public final androidx.appcompat.widget.AppCompatTextView tvUniqueId;
    public final androidx.appcompat.widget.AppCompatTextView tvWatchVideoApp;
    public final androidx.appcompat.widget.AppCompatTextView tvVideoReward;

    /**
     * Neither variable is final or assigned in the constructor. Code that reads them before a
     * setter runs gets null.
     */
    public app.profile.ProfileViewModel viewModel;
    public com.quavolia.activity.SettingActivity activity;

        /**
         * 27 views follow _localFieldCount: six cards, a divider, five images, the banner binding,
         * the toolbar and thirteen text views. A subclass must pass them in exactly this
         * order. Swapping two views of the same type would compile but bind the wrong view.
         */
        public SettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView cardContactUs, com.google.android.material.card.MaterialCardView cardHelp, com.google.android.material.card.MaterialCardView cardInvite, com.google.android.material.card.MaterialCardView cardRateApp, com.google.android.material.card.MaterialCardView cvUserData, com.google.android.material.card.MaterialCardView cardWatchVideo, android.view.View divider, androidx.appcompat.widget.AppCompatImageView ivFollower, androidx.appcompat.widget.AppCompatImageView ivLogout, androidx.appcompat.widget.AppCompatImageView ivAvatar, androidx.appcompat.widget.AppCompatImageView ivProfileBG, androidx.appcompat.widget.AppCompatImageView ivStar, AdBaseBinding layoutBanner, android.view.View toolbar, androidx.appcompat.widget.AppCompatTextView tvAvailableStars, androidx.appcompat.widget.AppCompatTextView tvContactUs, androidx.appcompat.widget.AppCompatTextView tvFollowers, androidx.appcompat.widget.AppCompatTextView tvHelp, androidx.appcompat.widget.AppCompatTextView tvInviteApp, androidx.appcompat.widget.AppCompatTextView tvInviteValue, androidx.appcompat.widget.AppCompatTextView tvRateApp, androidx.appcompat.widget.AppCompatTextView tvRateAppValue, androidx.appcompat.widget.AppCompatTextView tvUserFollower, androidx.appcompat.widget.AppCompatTextView tvUserStars, androidx.appcompat.widget.AppCompatTextView tvUniqueId, androidx.appcompat.widget.AppCompatTextView tvWatchVideoApp, androidx.appcompat.widget.AppCompatTextView tvVideoReward) {
            // _localFieldCount goes straight to ViewDataBinding, which sizes its observable-field
            // tracking from it. It must match what the subclass tracks; the subclasses of similar
            // bindings in this package pass 0.
            super(_bindingComponent, _root, _localFieldCount);
                // Each final field is assigned exactly once, here, from the parameter of the same
                // name. Reordering these lines is harmless, but reordering the parameters is not.
                this.cardContactUs = cardContactUs;
                this.cardHelp = cardHelp;
                this.cardInvite = cardInvite;
                this.cardRateApp = cardRateApp;
                this.cvUserData = cvUserData;
                this.cardWatchVideo = cardWatchVideo;
                this.divider = divider;
                this.ivFollower = ivFollower;
                this.ivLogout = ivLogout;
                this.ivAvatar = ivAvatar;
                this.ivProfileBG = ivProfileBG;
                this.ivStar = ivStar;
                this.layoutBanner = layoutBanner;
                // link the included layout's binding back to this one
                if (this.layoutBanner != null) {
                    this.layoutBanner.mContainingBinding = this;
                }
                // The toolbar is assigned after the banner link, but nothing in the constructor
                // depends on that order.
                this.toolbar = toolbar;
                this.tvAvailableStars = tvAvailableStars;
                this.tvContactUs = tvContactUs;
                this.tvFollowers = tvFollowers;
                this.tvHelp = tvHelp;
                this.tvInviteApp = tvInviteApp;
                this.tvInviteValue = tvInviteValue;
                this.tvRateApp = tvRateApp;
                this.tvRateAppValue = tvRateAppValue;
                this.tvUserFollower = tvUserFollower;
                this.tvUserStars = tvUserStars;
                this.tvUniqueId = tvUniqueId;
                this.tvWatchVideoApp = tvWatchVideoApp;
                this.tvVideoReward = tvVideoReward;
        }
        /**
         * Implementations decide how storing the view model marks the binding dirty and triggers a
         * rebind.
         */
        public abstract void setViewModel(app.profile.ProfileViewModel ViewModel);
        /**
         * The activity type here differs from the onboarding binding's, so each screen's binding
         * accepts only its own activity.
         */
        public abstract void setActivity(com.quavolia.activity.SettingActivity Activity);
}

package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the settings screen views plus two variables, a ProfileViewModel and the SettingActivity.
 * Subclasses implement the setters.
 */
public abstract class SettingActivityBinding extends ViewDataBinding {
    public final com.google.android.material.card.MaterialCardView cardAccount;
    public final com.google.android.material.card.MaterialCardView cardNotification;
    public final com.google.android.material.card.MaterialCardView cardLanguage;
    public final com.google.android.material.card.MaterialCardView cardSupport;
    public final com.google.android.material.card.MaterialCardView cardShare;
    public final com.google.android.material.card.MaterialCardView cardRate;
    public final android.view.View divider;
    public final androidx.appcompat.widget.AppCompatImageView iconAccount;
    public final androidx.appcompat.widget.AppCompatImageView iconNotification;
    public final androidx.appcompat.widget.AppCompatImageView iconLanguage;
    public final androidx.appcompat.widget.AppCompatImageView iconSupport;
    public final androidx.appcompat.widget.AppCompatImageView iconShare;
    /**
     * A nested binding for an included layout rather than a view, which is why the constructor
     * links it back to this binding.
     */
    public final AdBaseBinding layoutBanner;
    public final android.view.View dividerLine;
    public final androidx.appcompat.widget.AppCompatTextView titleAccount;
    public final androidx.appcompat.widget.AppCompatTextView valueAccount;
    public final androidx.appcompat.widget.AppCompatTextView titleNotification;
    public final androidx.appcompat.widget.AppCompatTextView valueNotification;
    public final androidx.appcompat.widget.AppCompatTextView titleLanguage;
    public final androidx.appcompat.widget.AppCompatTextView valueLanguage;
    public final androidx.appcompat.widget.AppCompatTextView titleSupport;
    public final androidx.appcompat.widget.AppCompatTextView titleShare;
    public final androidx.appcompat.widget.AppCompatTextView tvUserFollower;
    public final androidx.appcompat.widget.AppCompatTextView versionText;
    public final androidx.appcompat.widget.AppCompatTextView valueVersion;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView footerText;

    /**
     * This constructor sets neither variable, so both stay null until a setter or a subclass
     * assigns them.
     */
    public app.profile.ProfileViewModel viewModel;
    public com.quavolia.activity.SettingActivity activity;

        /**
         * 27 views follow _localFieldCount: six cards, a divider, five icons, the toolbar binding,
         * a second divider and thirteen text views. A subclass must pass them in exactly this
         * order. Swapping two views of the same type would compile but bind the wrong view.
         */
        public SettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView cardAccount, com.google.android.material.card.MaterialCardView cardNotification, com.google.android.material.card.MaterialCardView cardLanguage, com.google.android.material.card.MaterialCardView cardSupport, com.google.android.material.card.MaterialCardView cardShare, com.google.android.material.card.MaterialCardView cardRate, android.view.View divider, androidx.appcompat.widget.AppCompatImageView iconAccount, androidx.appcompat.widget.AppCompatImageView iconNotification, androidx.appcompat.widget.AppCompatImageView iconLanguage, androidx.appcompat.widget.AppCompatImageView iconSupport, androidx.appcompat.widget.AppCompatImageView iconShare, AdBaseBinding toolbar, android.view.View dividerLine, androidx.appcompat.widget.AppCompatTextView titleAccount, androidx.appcompat.widget.AppCompatTextView valueAccount, androidx.appcompat.widget.AppCompatTextView titleNotification, androidx.appcompat.widget.AppCompatTextView valueNotification, androidx.appcompat.widget.AppCompatTextView titleLanguage, androidx.appcompat.widget.AppCompatTextView valueLanguage, androidx.appcompat.widget.AppCompatTextView titleSupport, androidx.appcompat.widget.AppCompatTextView titleShare, androidx.appcompat.widget.AppCompatTextView titleRate, androidx.appcompat.widget.AppCompatTextView versionText, androidx.appcompat.widget.AppCompatTextView valueVersion, androidx.appcompat.widget.AppCompatTextView subtitleText, androidx.appcompat.widget.AppCompatTextView footerText) {
            super(_bindingComponent, _root, _localFieldCount);
                this.cardAccount = cardAccount;
                this.cardNotification = cardNotification;
                this.cardLanguage = cardLanguage;
                this.cardSupport = cardSupport;
                this.cardShare = cardShare;
                this.cardRate = cardRate;
                this.divider = divider;
                this.iconAccount = iconAccount;
                this.iconNotification = iconNotification;
                this.iconLanguage = iconLanguage;
                this.iconSupport = iconSupport;
                this.iconShare = iconShare;
                this.layoutBanner = toolbar;
                // link the included layout's binding back to this one
                if (this.layoutBanner != null) {
                    this.layoutBanner.mContainingBinding = this;
                }
                this.dividerLine = dividerLine;
                this.titleAccount = titleAccount;
                this.valueAccount = valueAccount;
                this.titleNotification = titleNotification;
                this.valueNotification = valueNotification;
                this.titleLanguage = titleLanguage;
                this.valueLanguage = valueLanguage;
                this.titleSupport = titleSupport;
                this.titleShare = titleShare;
                this.tvUserFollower = titleRate;
                this.versionText = versionText;
                this.valueVersion = valueVersion;
                this.subtitleText = subtitleText;
                this.footerText = footerText;
        }
        /**
         * Declared here so callers holding the base type can set the variables without knowing the
         * concrete subclass.
         */
        public abstract void setViewModel(app.profile.ProfileViewModel ViewModel);
        public abstract void setActivity(com.quavolia.activity.SettingActivity Activity);
}

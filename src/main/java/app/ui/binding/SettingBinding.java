/*
 * Binds the settings screen to a ProfileViewModel and a SettingActivity: it finds the screen's
 * views once, watches four LiveData values of the view model plus an included banner layout, and
 * writes their text and avatar into the views. Each change sets one bit in dirtyFlags under the
 * binding's lock; executeBindings takes and clears the whole word, then refreshes only the views
 * whose bit mask matches. Six card and icon clicks each go through their own ClickListener into
 * handleClick, which reads the current activity and opens the store, help page, mail app, rewarded
 * ad, invite share or logout dialog.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.billing.ui.DynamicLinkBuilderAction;
import app.billing.ui.LogoutConfirmAction;
import app.billing.ui.ShareAppSuccessListener;
import app.billing.ui.TaskFailureListener;
import app.common.ImageLoadListener;
import app.common.DialogHelper;
import app.ui.generated.callback.ClickListener;
import app.profile.ProfileViewModel;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.tikfans.app.R;
import com.welnoto.base.AppBase;
import com.quavolia.activity.SettingActivity;
import com.quavolia.model.User;
import com.quavolia.model.UserInfo;

public class SettingBinding extends SettingActivityBinding implements ClickListener.Listener {

    @Nullable
    public static final IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout bodyLayout;
    @Nullable
    public final View.OnClickListener rateAppListener;
    @Nullable
    public final View.OnClickListener helpListener;
    @Nullable
    public final View.OnClickListener logoutListener;
    @Nullable
    public final View.OnClickListener watchVideoListener;
    @Nullable
    public final View.OnClickListener contactListener;
    @Nullable
    public final View.OnClickListener inviteListener;
    /**
     * Bit map: 0x1 fans count, 0x2 video reward, 0x4 banner, 0x8 stars, 0x10 user data, 0x20 view
     * model set, 0x40 activity set, 0x80 full invalidate. The constructor's invalidateAll replaces
     * the initial value with 0x80.
     */
    public long dirtyFlags = -1L;

    static {
        // The layout has 29 binding slots; the included banner layout sits in slot 14 under the
        // parent in slot 1, and the constructor casts that slot to AdBaseBinding.
        includes = new IncludedLayouts(29);
        includes.setIncludes(1, new String[]{"layout_banner_ads"}, new int[]{14}, new int[]{R.layout.layout_banner_ads});
        // Each id maps a view to its slot, so toolbar lands in slot 13 and ivProfileBG in slot 15;
        // slots 0 to 12 are not listed here and are found by mapBindings from the layout's binding
        // tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 13);
        viewsWithIds.put(R.id.ivProfileBG, 15);
        viewsWithIds.put(R.id.cvUserData, 16);
        viewsWithIds.put(R.id.ivStar, 17);
        viewsWithIds.put(R.id.tvAvailableStars, 18);
        viewsWithIds.put(R.id.divider, 19);
        viewsWithIds.put(R.id.ivFollower, 20);
        viewsWithIds.put(R.id.tvFollowers, 21);
        viewsWithIds.put(R.id.tvRateAppValue, 22);
        viewsWithIds.put(R.id.tvRateApp, 23);
        viewsWithIds.put(R.id.tvInviteValue, 24);
        viewsWithIds.put(R.id.tvInviteApp, 25);
        viewsWithIds.put(R.id.tvWatchVideoApp, 26);
        viewsWithIds.put(R.id.tvHelp, 27);
        viewsWithIds.put(R.id.tvContactUs, 28);
    }

    public SettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated view once and returns the 29-slot array that the private
        // constructor casts from.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 29, includes, viewsWithIds));
    }

    private SettingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 5 is the count of observable local fields, matching the slots 0 to 4 that onFieldChange
        // dispatches on.
        super(bindingComponent, view, 5, (MaterialCardView) bindings[12], (MaterialCardView) bindings[11],
                (MaterialCardView) bindings[8], (MaterialCardView) bindings[7], (MaterialCardView) bindings[16],
                (MaterialCardView) bindings[9], (View) bindings[19], (AppCompatImageView) bindings[20],
                (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[15],
                (AppCompatImageView) bindings[17], (AdBaseBinding) bindings[14], (View) bindings[13],
                (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[28], (AppCompatTextView) bindings[21],
                (AppCompatTextView) bindings[27], (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[24],
                (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[26],
                (AppCompatTextView) bindings[10]);
        // These calls clear the layout tags mapBindings used to locate the views; the root view is
        // then keyed to this binding under the dataBinding id.
        cardContactUs.setTag(null);
        cardHelp.setTag(null);
        cardInvite.setTag(null);
        cardRateApp.setTag(null);
        cardWatchVideo.setTag(null);
        ivLogout.setTag(null);
        ivAvatar.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        bodyLayout = (ConstraintLayout) bindings[1];
        bodyLayout.setTag(null);
        tvUserFollower.setTag(null);
        tvUserStars.setTag(null);
        tvUniqueId.setTag(null);
        tvVideoReward.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The second argument is the source id that handleClick switches on: 1 logout, 2 rate, 3
        // invite, 4 watch video, 5 help, 6 contact.
        rateAppListener = new ClickListener(this, 2);
        helpListener = new ClickListener(this, 5);
        logoutListener = new ClickListener(this, 1);
        watchVideoListener = new ClickListener(this, 4);
        contactListener = new ClickListener(this, 6);
        inviteListener = new ClickListener(this, 3);
        // Sets the 0x80 bit so the first executeBindings fills every view and attaches the click
        // listeners.
        invalidateAll();
    }

    /**
     * Each onChange method marks one bit for its source; only field id 0 is accepted, and any
     * other id returns false without touching the flags.
     */
    public final boolean onChangeViewModelMRewardVideo(int dataVersion) {
        if (dataVersion != 0) return false;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    public final boolean onChangeViewModelUserStars(int dataVersion) {
        if (dataVersion != 0) return false;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        return true;
    }

    public final boolean onChangeViewModelFormattedFansCount(int dataVersion) {
        if (dataVersion != 0) return false;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    public final boolean onChangeLayoutBanner(int dataVersion) {
        if (dataVersion != 0) return false;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    public final boolean onChangeViewModelUserDataModel(int dataVersion) {
        if (dataVersion != 0) return false;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot a source was registered under: 0 fans count, 1 video reward, 2
        // banner, 3 stars, 4 user data. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelFormattedFansCount(fieldId);
            }
            case 1: {
                return onChangeViewModelMRewardVideo(fieldId);
            }
            case 2: {
                return onChangeLayoutBanner(fieldId);
            }
            case 3: {
                return onChangeViewModelUserStars(fieldId);
            }
            case 4: {
                return onChangeViewModelUserDataModel(fieldId);
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String formattedFansCountValue;
        String userStars;
        String viewModelMRewardValue;
        String avatarUrl;
        String uniqueIdText;
        // Copying and zeroing the flags under the lock lets changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileViewModel viewModel = this.viewModel;

        // 0xbb covers every value bit plus 0x20 and 0x80, and each inner mask is one source bit
        // combined with 0x20 and 0x80, so a new view model or a full invalidate recomputes
        // everything. Example: only the fans count changes, so flags = 0x1; 0x1 & 0xa1 is nonzero
        // while the other three masks give 0, so only the follower text is rebuilt and set.
        if ((dirtyFlags & 0xbbL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                LiveData<String> formattedFansCount = viewModel != null ? viewModel.getFormattedFansCount() : null;
                // Registering under slot 0 keeps observation on the current view model's LiveData,
                // so later changes to it reach onFieldChange as local field 0.
                updateLiveDataRegistration(0, formattedFansCount);
                formattedFansCountValue = formattedFansCount != null ? formattedFansCount.getValue() : null;
            } else {
                formattedFansCountValue = null;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                LiveData<Integer> mRewardVideo = viewModel != null ? viewModel.getMRewardVideo() : null;
                updateLiveDataRegistration(1, mRewardVideo);
                // The reward count is shown with a leading plus, so a value of 5 becomes +5.
                viewModelMRewardValue = "+" + String.valueOf(mRewardVideo != null ? mRewardVideo.getValue() : null);
            } else {
                viewModelMRewardValue = null;
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                LiveData<Integer> userStarsData = viewModel != null ? viewModel.getUserStars() : null;
                updateLiveDataRegistration(3, userStarsData);
                Integer userStarsValue = userStarsData != null ? userStarsData.getValue() : null;
                // A missing view model, LiveData or value shows 0 stars rather than a blank.
                userStars = String.valueOf(userStarsValue == null ? 0 : userStarsValue.intValue());
            } else {
                userStars = null;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                LiveData<UserInfo> userDataModelData = viewModel != null ? viewModel.getUserDataModel() : null;
                updateLiveDataRegistration(4, userDataModelData);
                UserInfo userInfo = userDataModelData != null ? userDataModelData.getValue() : null;
                User user = userInfo != null ? userInfo.getUser() : null;
                String uniqueId;
                if (user != null) {
                    uniqueId = user.getUniqueId();
                    avatarUrl = user.getAvatarLarger();
                } else {
                    avatarUrl = null;
                    uniqueId = null;
                }
                // The handle is shown with an @ prefix, so an id of abc becomes @abc.
                uniqueIdText = "@" + uniqueId;
            } else {
                avatarUrl = null;
                uniqueIdText = null;
            }
        } else {
            // No relevant bit is set (for example only 0x4 or 0x40), so none of the text or avatar
            // updates below run.
            formattedFansCountValue = null;
            viewModelMRewardValue = null;
            userStars = null;
            avatarUrl = null;
            uniqueIdText = null;
        }
        // Listeners are attached only on a full invalidate, because the ClickListener instances
        // never change after construction.
        if ((dirtyFlags & 0x80L) != 0) {
            this.cardContactUs.setOnClickListener(this.contactListener);
            this.cardHelp.setOnClickListener(this.helpListener);
            this.cardInvite.setOnClickListener(this.inviteListener);
            this.cardRateApp.setOnClickListener(this.rateAppListener);
            this.cardWatchVideo.setOnClickListener(this.watchVideoListener);
            this.ivLogout.setOnClickListener(this.logoutListener);
        }

        if ((dirtyFlags & 0xb0L) != 0) {
            AppCompatImageView avatarView = this.ivAvatar;
            // Load the avatar as a circle, falling back to the user placeholder
            if (avatarView != null && avatarUrl != null && avatarUrl.length() > 0) {
                // The request is tied to the application context rather than to the view's
                // activity; a null or empty URL skips the load and leaves the view's current
                // image.
                Context applicationContext = AppBase.getInstance().getApplicationContext();
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.placeholder_white_user);
                requestOptions.error(R.drawable.placeholder_white_user);
                requestOptions.optionalCircleCrop();
                Glide.with(applicationContext)
                        .load(avatarUrl)
                        .apply(requestOptions)
                        .listener(new ImageLoadListener(avatarUrl, avatarView))
                        .into(avatarView);
            }
            TextViewBindingAdapter.setText(this.tvUniqueId, uniqueIdText);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.tvUserFollower, formattedFansCountValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            TextViewBindingAdapter.setText(this.tvUserStars, userStars);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewBindingAdapter.setText(this.tvVideoReward, viewModelMRewardValue);
        }
        // The included banner binding runs its own pending work on every pass, whatever the flags.
        executeBindingsOn(layoutBanner);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included banner gets the same owner so its LiveData observation follows the same
        // lifecycle.
        this.layoutBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the banner also counts, so callers see the include as part of this
        // binding.
        if (this.layoutBanner.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, because 0x80 alone already satisfies every
            // mask in executeBindings; the banner is invalidated too so both refresh together.
            dirtyFlags = 0x80L;
        }
        layoutBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public void setActivity(@Nullable SettingActivity activity) {
        // No mask in executeBindings includes 0x40; the activity is only read when a click is
        // handled.
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        // Setting 0x20 makes the next pass re-read and re-register all four LiveData values from
        // the new view model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // Every case first reads the current activity and does nothing if none has been set, so
        // clicks before setActivity are ignored.
        switch (sourceId) {
            case 2: {
                final SettingActivity activity = this.activity;
                // activity != null
                boolean hasActivity = activity != null;

                if (hasActivity) {
                    // The open time is stored on the activity before the store page opens; the
                    // store URL resource is a format string filled with the app's package name.
                    activity.storeOpenedAt = System.currentTimeMillis();
                    String storeUrl = activity.getString(R.string.playstore_url);

                    String storePageUrl = String.format(storeUrl, "com.tikfans.app");
                    activity.openUrl(storePageUrl);
                }
                break;
            }
            case 6: {
                final Activity activity = this.activity;
                // activity != null
                boolean hasActivity = activity != null;

                if (hasActivity) {
                    // The mail_to resource is appended to the mailto scheme, and ACTION_SENDTO
                    // with that URI asks a mail app to compose a message to that address.
                    String uriString = "mailto:";
                    uriString = uriString.concat(activity.getString(R.string.mail_to));
                    // startActivity throws when no app handles the intent; the exception is
                    // printed and the click has no further effect.
                    try {
                        Intent intent = new Intent(Intent.ACTION_SENDTO)
                                .setData(Uri.parse(uriString));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            case 4: {
                final SettingActivity activity = this.activity;
                // activity != null
                boolean hasActivity = activity != null;

                if (hasActivity) {
                    MaxRewardedAd rewardedAd = activity.rewardedAd;
                    // A rewarded ad that is not ready is skipped, so the click does nothing until
                    // isReady returns true.
                    if (rewardedAd.isReady()) {
                        rewardedAd.showAd();
                    }
                }
                break;
            }

            case 5: {
                final SettingActivity activity = this.activity;
                // activity != null
                boolean hasActivity = activity != null;

                if (hasActivity) {
                    String helpUrl = activity.getString(R.string.help_url);

                    activity.openUrl(helpUrl);
                }
                break;
            }

            case 3: {
                final SettingActivity activity = this.activity;
                // activity != null
                boolean hasActivity = activity != null;

                if (hasActivity) {
                    String uniqueId = null;

                    // The inviter's id is read from the view model at click time; with no user
                    // info or no user it stays null.
                    UserInfo userInfo = this.viewModel.getUserDataModel().getValue();
                    User user = userInfo != null ? userInfo.getUser() : null;
                    if (user != null) {
                        uniqueId = user.getUniqueId();
                    }
                    String storeUrl = activity.getString(R.string.playstore_url);
                    String storePageUrl = String.format(storeUrl, "com.tikfans.app");

                    Uri.parse(storePageUrl);

                    // Invite link carrying the inviting user's id, shortened before sharing
                    Uri uri = Uri.parse("https://app-links.example/?invitedby=" + uniqueId);
                    // The long link carries the invite URI and the app's Android package;
                    // DynamicLinkBuilderAction then applies it to a fresh builder, from which a
                    // short link is requested asynchronously.
                    DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                            .setLink(uri)
                            .setDomainUriPrefix("https://app-links.example")
                            .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.tikfans.app").build())
                            .buildDynamicLink();
                    DynamicLinkBuilderAction linkAction = new DynamicLinkBuilderAction(dynamicLink);
                    DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink();
                    linkAction.invoke(builder);
                    Task<ShortDynamicLink> task = builder.buildShortDynamicLink();
                    ShareAppSuccessListener listener = new ShareAppSuccessListener(activity);
                    // Both outcomes of the short-link task are delivered on the main thread:
                    // success goes to a listener holding the activity, and failure goes to a
                    // shared listener instance.
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
                    TaskFailureListener taskFailureListener = TaskFailureListener.INSTANCE;
                    task.addOnFailureListener(TaskExecutors.MAIN_THREAD, taskFailureListener);
                }
                break;
            }

            case 1: {
                final SettingActivity activity = this.activity;
                // activity != null
                boolean hasActivity = activity != null;

                if (hasActivity) {
                    // The shared DialogHelper shows the dialog, and what logging out does is left
                    // to LogoutConfirmAction, which receives the activity.
                    DialogHelper dialogHelper = DialogHelper.instance;
                    String title = activity.getString(R.string.title_logout);
                    String body = activity.getString(R.string.msg_logout);

                    // Title and message are joined by a newline into one text. "No" and "Yes" are
                    // the button labels, and LogoutConfirmAction is the action handed to the
                    // dialog.
                    dialogHelper.showConfirmDialog(activity, title + "\n" + body, "No",
                            "Yes", false, new LogoutConfirmAction(activity));
                }
                break;
            }

            default:
                break;
        }
    }

}

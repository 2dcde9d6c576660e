/*
 * Holds the seven views of a user profile card (image, name, follower, following and like counts,
 * continue button and cancel text) as final fields set once by a subclass; it declares no data
 * variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class UserProfileBinding extends ViewDataBinding {
  public final MaterialButton btnContinue;

  public final AppCompatImageView userImage;

  public final AppCompatTextView tvCancel;

  public final AppCompatTextView followerCount;

  public final AppCompatTextView followingCount;

  public final AppCompatTextView likesCount;

  public final AppCompatTextView userName;

  /**
   * Field names differ from the layout ids the subclass maps, e.g. followerCount receives the
   * tvUserFollower view and userImage the ivUserImage view.
   */
  public UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnContinue, AppCompatImageView userImage, AppCompatTextView tvCancel,
      AppCompatTextView followerCount, AppCompatTextView followingCount,
      AppCompatTextView likesCount, AppCompatTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.userImage = userImage;
    this.tvCancel = tvCancel;
    this.followerCount = followerCount;
    this.followingCount = followingCount;
    this.likesCount = likesCount;
    this.userName = userName;
  }
}

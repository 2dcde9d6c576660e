/*
 * Abstract data binding base for the chat message layout. It exposes the ad banner, text input,
 * send icon and send container, message list, progress bar, typing status text and two layout
 * containers as public final fields for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

/**
 * Base holding nine views of the chat message layout. Its AdView is the Google Mobile Ads view, a
 * different ad library from the MaxAdView used by AdBaseBinding.
 */
public abstract class ChatBaseBinding extends ViewDataBinding {
  /**
   * Each field is final, so a view stays fixed for the life of the binding and cannot be swapped.
   */
  public final AdView adView;

  /**
   * Typed as AppCompatEditText, so callers read its text as an Editable.
   */
  public final AppCompatEditText inputText;

  public final FrameLayout frameContainer;

  public final AppCompatImageView sendIcon;

  public final RelativeLayout relativeContainer;

  public final ProgressBar progress;

  public final ConstraintLayout sendContainer;

  public final RecyclerView list;

  public final AppCompatTextView typingStatusText;

  /**
   * Each view is stored exactly as passed. No ad include is linked back to this binding, unlike
   * the other ad-holding bases.
   */
  public ChatBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdView adView, AppCompatEditText inputText,
      FrameLayout frameContainer, AppCompatImageView sendIcon, RelativeLayout relativeContainer,
      ProgressBar progress, ConstraintLayout sendContainer, RecyclerView list,
      AppCompatTextView typingStatusText) {
    // The views are assigned after the base constructor returns, so they are still null while it
    // runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.inputText = inputText;
    this.frameContainer = frameContainer;
    this.sendIcon = sendIcon;
    this.relativeContainer = relativeContainer;
    this.progress = progress;
    this.sendContainer = sendContainer;
    this.list = list;
    this.typingStatusText = typingStatusText;
  }
}

/*
 * Holds the views of the chat dialogs screen, handed in by a subclass after it maps the layout,
 * and links the banner include back to the binding that owns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatDialogsBaseBinding extends ViewDataBinding {
  public final View appToolbar;

  /**
   * The view with id include, kept as a plain View and separate from layoutBanner.
   */
  public final View includeView;

  public final AdBaseBinding layoutBanner;

  public final ConstraintLayout rootLayout;

  /**
   * progress, chatDialogsList and noDataText come from slots 4, 5 and 6 of
   * ActivityChatDialogsBinding's mapping.
   */
  public final ProgressBar progress;

  public final RecyclerView chatDialogsList;

  public final AppCompatTextView noDataText;

  public ChatDialogsBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View appToolbar, View includeView, AdBaseBinding layoutBanner,
      ConstraintLayout rootLayout, ProgressBar progress, RecyclerView chatDialogsList,
      AppCompatTextView noDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.includeView = includeView;
    this.layoutBanner = layoutBanner;
    // If the banner include is present, its binding gets this binding stored in its mContainingBinding field.
    if (layoutBanner!= null) {
      layoutBanner.mContainingBinding = this;
    }
    this.rootLayout = rootLayout;
    this.progress = progress;
    this.chatDialogsList = chatDialogsList;
    this.noDataText = noDataText;
  }
}

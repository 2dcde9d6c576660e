/*
 * Abstract binding that exposes the four named views of a message dialog layout as public final
 * fields. A subclass looks the views up in the inflated layout and hands them to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the same four views as the continue dialog for a second layout: title, message, continue
 * button and cancel text. It has no bound variables.
 */
public abstract class MessageDialogBinding extends ViewDataBinding {
  public final MaterialButton btnContinue;

  public final AppCompatTextView tvCancel;

  public final AppCompatTextView tvMessage;

  public final AppCompatTextView tvTitle;

  /**
   * The subclass passes each view already cast to its type, and the constructor passes
   * _localFieldCount on to ViewDataBinding unchanged.
   */
  public MessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnContinue, AppCompatTextView tvCancel, AppCompatTextView tvMessage,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }
}

/*
 * Passes the binding component, root view and local field count straight to ViewDataBinding and
 * adds nothing else.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts that expose no views of their own; subclasses declare any fields.
 */
public abstract class FansBaseBinding extends ViewDataBinding {
  public FansBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

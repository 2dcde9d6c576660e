package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A binding with no named views and no variables beyond its root.
 */
public abstract class SimpleBaseBinding extends ViewDataBinding {
  public SimpleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

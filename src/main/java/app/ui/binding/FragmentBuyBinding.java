/*
 * Base binding for a layout that has a root view and nothing else bound; the constructor hands its
 * arguments to ViewDataBinding unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A binding with no named views and no variables beyond its root.
 */
public abstract class FragmentBuyBinding extends ViewDataBinding {
  public FragmentBuyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

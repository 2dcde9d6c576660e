/*
 * Base binding for a third onboarding screen. A subclass maps the layout, finds the two image
 * views and passes them to the constructor, which keeps them as public fields next to the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class for views with two images
 */
public abstract class FragmentOnboarding3Binding extends ViewDataBinding {

    public final AppCompatImageView imageFirst;
    public final AppCompatImageView imageSecond;

    public FragmentOnboarding3Binding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageFirst, AppCompatImageView imageSecond) {
        // Holds the two image views given at construction. Both fields are final and are never
        // reassigned afterwards.
        super(bindingComponent, root, localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
    }
}

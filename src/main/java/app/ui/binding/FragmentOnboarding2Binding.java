/*
 * Base binding for a second onboarding screen. Its subclass finds the two image views in the
 * layout and hands them to the constructor, which exposes them as public fields beside the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class for views with two images
 */
public abstract class FragmentOnboarding2Binding extends ViewDataBinding {

    public final AppCompatImageView imageFirst;
    public final AppCompatImageView imageSecond;

    /**
     * The two image views are taken once here and held in final fields for the binding's lifetime.
     */
    public FragmentOnboarding2Binding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageFirst, AppCompatImageView imageSecond) {
        super(bindingComponent, root, localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
    }
}

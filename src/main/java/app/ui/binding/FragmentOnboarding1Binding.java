/*
 * Base binding for an onboarding screen with two images. A subclass maps the layout and passes
 * both image views in, and they are exposed as public fields next to the root held by
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class for views with two images
 */
public abstract class FragmentOnboarding1Binding
        extends ViewDataBinding
{
    public final AppCompatImageView imageFirst;
    public final AppCompatImageView imageSecond;

    /**
     * Both image views are fixed here. The fields are final, so a binding never swaps them later.
     */
    public FragmentOnboarding1Binding(Object object, View root, int localFieldCount, AppCompatImageView imageFirst, AppCompatImageView imageSecond) {
        super(object, root, localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
    }
}

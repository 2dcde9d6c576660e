package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding class for views with banner ads and RecyclerView
 */
public abstract class BannerRecyclerBinding
        extends ViewDataBinding
{
    public final View appToolbar;
    public final AdBaseBinding layoutBanner;
    public final RecyclerView recyclerView;
    public app.follow.FollowViewModel vm;

    /**
     * A null layoutBanner is accepted and simply stored. Only a non-null one has this binding
     * written into its mContainingBinding field.
     */
    public BannerRecyclerBinding(Object object, View root, int localFieldCount, View appToolbar, AdBaseBinding layoutBanner, RecyclerView recyclerView) {
        super(object, root, localFieldCount);
        this.appToolbar = appToolbar;
        this.layoutBanner = layoutBanner;
        if (layoutBanner != null) {
            layoutBanner.mContainingBinding = this;
        }

        this.recyclerView = recyclerView;
    }
}

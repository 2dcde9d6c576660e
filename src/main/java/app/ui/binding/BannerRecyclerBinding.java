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
    public final View bannerView;
    public final AdBaseBinding layoutBanner;
    public final RecyclerView recyclerView;
    public app.follow.FollowViewModel vm;

    /**
     * A null adBaseBinding is accepted and simply stored. Only a non-null one has this binding
     * written into its mContainingBinding field.
     */
    public BannerRecyclerBinding(Object object, View view, int num, View view2, AdBaseBinding adBaseBinding, RecyclerView recyclerView) {
        super(object, view, num);
        this.bannerView = view2;
        this.layoutBanner = adBaseBinding;
        if (adBaseBinding != null) {
            adBaseBinding.mContainingBinding = this;
        }

        this.recyclerView = recyclerView;
    }
}

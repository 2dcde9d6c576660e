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
    public final AdBaseBinding adsBinding;
    public final RecyclerView recyclerView;

    /**
     * A null adBaseBinding is accepted and simply stored. Only a non-null one has this binding
     * written into its k field.
     */
    public BannerRecyclerBinding(Object object, View view, int num, View view2, AdBaseBinding adBaseBinding, RecyclerView recyclerView) {
        super(object, view, num);
        this.bannerView = view2;
        this.adsBinding = adBaseBinding;
        if (adBaseBinding != null) {
            adBaseBinding.k = this;
        }

        this.recyclerView = recyclerView;
    }
}

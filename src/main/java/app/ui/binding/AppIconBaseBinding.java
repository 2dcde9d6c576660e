package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that exposes the app icon view. localFieldCount is the number of observable fields a
 * subclass tracks.
 */
public abstract class AppIconBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView appIcon;

    public AppIconBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView ivAppIcon) {
        super(bindingComponent, root, localFieldCount);
        this.appIcon = ivAppIcon;
    }
}

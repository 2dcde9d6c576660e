package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that exposes the app icon view. nBinds is the number of observable fields a
 * subclass tracks.
 */
public abstract class AppIconBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView appIcon;

    public AppIconBaseBinding(Object component, View view, int nBinds, AppCompatImageView ivAppIcon) {
        super(component, view, nBinds);
        this.appIcon = ivAppIcon;
    }
}

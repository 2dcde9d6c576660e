/*
 * Holds the onboarding screen's pager, page indicator and two buttons, assigned once in the
 * constructor, and leaves the activity for a subclass to set through setActivity().
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.rd.PageIndicatorView;
import com.quavolia.onboard.OnBoardActivity;

/**
 * Binding class for OnBoardActivity layout
 */
public abstract class OnBoardBinding extends ViewDataBinding {
    public OnBoardActivity activity;
    public final PageIndicatorView pageIndicator;
    public final AppCompatTextView tvSkip;
    public final MaterialButton tvStart;
    public final ViewPager2 viewPager;

    /**
     * The last argument is stored as viewPager, and no included binding is linked.
     */
    public OnBoardBinding(Object object, View root, int localFieldCount, PageIndicatorView pageIndicator, AppCompatTextView tvSkip, MaterialButton tvStart, ViewPager2 viewPager2) {
        super(object, root, localFieldCount);
        this.pageIndicator = pageIndicator;
        this.tvSkip = tvSkip;
        this.tvStart = tvStart;
        this.viewPager = viewPager2;
    }

    public abstract void setActivity(OnBoardActivity onBoardActivity);
}

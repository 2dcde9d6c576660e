package app.onboard

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.ViewIds
import com.google.android.material.button.MaterialButton
import com.rd.PageIndicatorView
import com.quavolia.onboard.OnBoardActivity

class OnBoardPageChangeListener(val activity: OnBoardActivity) : ViewPager2.OnPageChangeCallback() {

    /**
     * The status bar and the indicator both take the selected page's color, so onBoardPages needs
     * an entry for every position the pager reports.
     */
    override fun onPageSelected(position: Int) {
        (activity.findCachedView<View>(ViewIds.pageIndicatorView) as PageIndicatorView).setSelected(position)

        activity.window.statusBarColor = ContextCompat.getColor(
            activity,
            activity.onBoardPages[position].color
        )

        (activity.findCachedView<View>(ViewIds.pageIndicatorView) as PageIndicatorView).selectedColor =
            ContextCompat.getColor(
                activity,
                activity.onBoardPages[position].color
            )

        // Only the page at index 2 shows Start in place of Skip; every other page shows Skip.
        if (position == 2) {
            (activity.findCachedView<View>(ViewIds.tvStart) as MaterialButton).visibility = View.VISIBLE
            (activity.findCachedView<View>(ViewIds.tvSkip) as AppCompatTextView).visibility = View.GONE
        } else {
            (activity.findCachedView<View>(ViewIds.tvStart) as MaterialButton).visibility = View.GONE
            (activity.findCachedView<View>(ViewIds.tvSkip) as AppCompatTextView).visibility = View.VISIBLE
        }
    }
}

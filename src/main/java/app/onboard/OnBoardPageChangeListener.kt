/*
 * Reacts to each onboarding page change by moving the indicator, tinting the status bar and
 * indicator with that page's color, and showing Start instead of Skip at position two.
 */
package app.onboard

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.tikfans.app.R
import com.google.android.material.button.MaterialButton
import com.rd.PageIndicatorView
import com.quavolia.onboard.OnBoardActivity

class OnBoardPageChangeListener(val activity: OnBoardActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.findCachedView<PageIndicatorView>(R.id.pageIndicatorView).setSelected(position)

        activity.window.statusBarColor = ContextCompat.getColor(
            activity,
            activity.onBoardPages[position].color
        )

        activity.findCachedView<PageIndicatorView>(R.id.pageIndicatorView).selectedColor =
            ContextCompat.getColor(
                activity,
                activity.onBoardPages[position].color
            )

        // Only position 2 shows Start; swiping back, say to 1, hides Start and restores Skip.
        if (position == 2) {
            activity.findCachedView<MaterialButton>(R.id.tvStart).visibility = View.VISIBLE
            activity.findCachedView<AppCompatTextView>(R.id.tvSkip).visibility = View.GONE
        } else {
            activity.findCachedView<MaterialButton>(R.id.tvStart).visibility = View.GONE
            activity.findCachedView<AppCompatTextView>(R.id.tvSkip).visibility = View.VISIBLE
        }
    }
}

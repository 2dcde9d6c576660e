/*
 * Shows a three-page onboarding pager. onCreate fills onBoardPages with one fragment, label and
 * colour per page, then attaches an inner adapter that reads that same list, plus a page-change
 * listener given this activity. The list must be filled before the adapter is set, because the
 * adapter takes its item count and fragments straight from it.
 */
package com.quavolia.onboard

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.core.BaseBindingActivity
import app.ui.binding.OnBoardBinding
import app.onboard.OnBoardPageChangeListener
import com.tikfans.app.R
import com.quavolia.fragment.OnBoard1Fragment
import com.quavolia.fragment.OnBoard2Fragment
import com.quavolia.fragment.OnBoard3Fragment
import com.quavolia.model.OnBoardModel

class OnBoardActivity : BaseBindingActivity<OnBoardBinding>() {

    private val layoutRes: Int = R.layout.activity_on_board
    override fun getLayoutId(): Int {
        return layoutRes
    }
    val onBoardPages = ArrayList<OnBoardModel>()

    override fun setupViews() {
        // Hands the activity to the layout's data binding variable so the layout can reach it.
        binding.activity = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clearing the translucent flag lets the status bar take a solid background colour instead
        // of being drawn over.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // add a flag to update the Status bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // List order is page order: position 0 is the first fragment with yellow, 1 red-pink, 2
        // green.
        onBoardPages.add(OnBoardModel(OnBoard1Fragment(), getString(R.string.lbl_onboard_1), R.color.colorYellow))
        onBoardPages.add(OnBoardModel(OnBoard2Fragment(), getString(R.string.lbl_onboard_2), R.color.colorRedPink))
        onBoardPages.add(OnBoardModel(OnBoard3Fragment(), getString(R.string.lbl_onboard_3), R.color.colorGreen))

        binding.viewPager.adapter = OnBoardPagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(
            OnBoardPageChangeListener(
                this
            )
        )
    }

    /**
     * Declared inner so it can read the enclosing activity's onBoardPages; after onCreate it
     * reports 3 items.
     */
    inner class OnBoardPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return onBoardPages.size
        }

        override fun createFragment(position: Int): Fragment {
            // Returns the instance stored in the list rather than building a new one.
            return onBoardPages[position].fragment
        }
    }
}

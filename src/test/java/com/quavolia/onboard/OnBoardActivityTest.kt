/*
 * Robolectric test of the three-page onboarding pager. Skip jumps to the last page, the Skip and
 * Start labels swap as the page changes, and Start opens ForYouActivity and finishes onboarding.
 */
package com.quavolia.onboard

import android.view.View
import com.quavolia.activity.ForYouActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnBoardActivityTest {

    @Test
    fun startShowsOnlyOnTheLastPageWhereSkipJumpsAndStartOpensForYou() {
        val onBoard = Robolectric.buildActivity(OnBoardActivity::class.java).setup().get()
        val binding = onBoard.binding
        fun shown() = listOf(binding.tvSkip.visibility, binding.tvStart.visibility)

        binding.tvSkip.performClick()
        assertEquals(2, binding.viewPager.currentItem)
        assertEquals(listOf(View.GONE, View.VISIBLE), shown())

        // Passing false turns the page without a smooth scroll, so the labels can be read at once.
        binding.viewPager.setCurrentItem(1, false)
        assertEquals(listOf(View.VISIBLE, View.GONE), shown())
        binding.viewPager.setCurrentItem(2, false)

        binding.tvStart.performClick()
        assertEquals(ForYouActivity::class.java.name, shadowOf(onBoard).nextStartedActivity.component!!.className)
        assertTrue(onBoard.isFinishing)
    }
}

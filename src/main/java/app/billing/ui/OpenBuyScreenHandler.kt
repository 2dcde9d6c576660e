/*
 * Confirm-dialog callback: a flag of 1 opens the buy screen and finishes the followers activity,
 * and any other flag does nothing.
 */
package app.billing.ui

import android.content.Intent
import com.quavolia.activity.BuyActivity

class OpenBuyScreenHandler(private val clickHandler: FollowClickHandler) : (Int) -> Unit {
    override fun invoke(flag: Int) {
    if (flag == 1) {
        clickHandler.activity.startActivity(
            Intent(
                clickHandler.activity,
                BuyActivity::class.java
            )
        )
        clickHandler.activity.finish()
    }

    }
}

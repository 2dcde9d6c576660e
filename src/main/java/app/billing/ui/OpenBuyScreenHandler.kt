package app.billing.ui

import android.content.Intent
import com.quavolia.activity.BuyActivity

class OpenBuyScreenHandler(private val interfacePS: FollowClickHandler) : (Int) -> Unit {
    override fun invoke(p1: Int) {
    if (p1 == 1) {
        interfacePS.activity.startActivity(
            Intent(
                interfacePS.activity,
                BuyActivity::class.java
            )
        )
        interfacePS.activity.finish()
    }

    }
}

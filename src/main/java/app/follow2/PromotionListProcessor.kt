/*
 * Splits fetched promotions into two groups by the fake_promotion_target limit. Rows within the
 * limit go straight into results. Rows above it are kept only if their uniqueId has a non-fake
 * TTPurchase, and those kept rows are moved to the front of results. The purchase lookup is a
 * blocking Parse find, so run() must execute off the main thread. The final dialog dismissal and
 * callback are posted back to the main looper.
 */
package app.follow2

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.common.DialogHelper
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery

class PromotionListProcessor(
    private val service: FollowService,
    private val results: ArrayList<ParseObject>,
    private val promotions: List<ParseObject>,
    private val overTargetIds: ArrayList<String>,
    private val overTargetPromotions: ArrayList<ParseObject>,
    private val context: Context,
    private val mFollowsUserList: ArrayList<String>,
    private val mSkippedUserList: ArrayList<String>,
    private val callback: (List<ParseObject>?, ParseException?, Boolean) -> Unit,
    private val fakePromotionTarget: Int?,
    private val error: ParseException?
) : Runnable {

    override fun run() {
        var idx = 0
        while (idx < promotions.size) {
            val promotion = promotions.get(idx)
            val target = promotion.getInt("follow_target")
            val uniqueId = promotion.getString("uniqueId")
            // A limit of 0 lets every promotion through. With a limit of 50, a row with target 80
            // is set aside, while a row with target 30 goes into results.
            if (fakePromotionTarget == null || fakePromotionTarget != 0) {
                if (target > fakePromotionTarget!!) {
                    // Over-target rows without a uniqueId are dropped, because they cannot be
                    // matched to a purchase.
                    if (uniqueId != null) {
                        overTargetIds.add(uniqueId)
                        overTargetPromotions.add(promotion)
                    }
                    idx++
                    continue
                }
            }
            results.add(promotion)
            idx++
        }

        if (overTargetIds.size > 0) {
            val purchaseUniqueIds = ArrayList<String>()
            // Only purchases whose is_fake_purchase is false count, and at most 1000 rows are
            // read.
            val query = ParseQuery.getQuery<ParseObject>("TTPurchase")
                .whereContainedIn("unique_id", overTargetIds)
                .whereEqualTo("is_fake_purchase", false)
                .setLimit(1000)

            // null when the purchase lookup failed
            val purchasedIds: ArrayList<String>? = try {
                val purchases = query.find()
                var iter = 0
                while (iter < purchases.size) {
                    val purchase = purchases.get(iter)
                    val uniqueId = purchase.getString("unique_id")
                    // Collects distinct non-null unique_id values, so repeated purchases by one
                    // user count once.
                    if (purchaseUniqueIds.contains(uniqueId) || uniqueId == null) {
                        iter++
                        continue
                    }
                    purchaseUniqueIds.add(uniqueId)
                    iter++
                }
                purchaseUniqueIds
            } catch (e: ParseException) {
                null
            }

            val purchasedPromotions = ArrayList<ParseObject>()
            if (purchasedIds != null && purchasedIds.isNotEmpty()) {
                val overTargetIter = overTargetPromotions.iterator()
                while (overTargetIter.hasNext()) {
                    val pending = overTargetIter.next()
                    if (purchasedIds.contains(pending.getString("uniqueId"))) {
                        purchasedPromotions.add(pending)
                    }
                }
            }
            if (!purchasedPromotions.isEmpty()) {
                // Inserted at index 0, in fetch order, ahead of the rows within the limit.
                results.addAll(0, purchasedPromotions)
            }
        }

        // The dialog and the callback belong to the main thread
        Handler(Looper.getMainLooper()).post {
            try {
                if (DialogHelper.dialog.isShowing) {
                    DialogHelper.dialog.dismiss()
                }
            } catch (e: Exception) {
                // ignored
            }
            // No rows left: the same query would give the same rows again, so no data is reported.
            callback.invoke(results, error, results.isEmpty())
        }
    }
}

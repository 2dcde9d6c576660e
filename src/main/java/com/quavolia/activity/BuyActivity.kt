/*
 * Runs the in-app purchase screen for buying stars: it lists star packs, connects to Google Play
 * Billing, and turns a completed purchase into stars saved on the device. The bottom bar's tabs
 * open other screens and then finish this one. The chat tab signs the user in to QuickBlox with a
 * password built from the user id, or opens chat directly when already signed in. Purchase results
 * arrive in onPurchasesUpdated, which checks the purchase, reports it through FollowService, adds
 * the stars of the pack at the view model's selected position, and acknowledges it. The selected
 * position must point into buyModels before a purchase result arrives.
 */
package com.quavolia.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.ui.AdViewVisibilityListener
import app.billing.ui.BuyBillingListener
import app.billing.ui.BuyChatLoginCallback
import app.billing.ui.BuyConsumeListener
import app.billing.ui.BuyItemClickAction
import app.billing.ui.BuyLoginCallback
import app.billing.ui.IgnoreIntAction
import app.billing.ui.ParseErrorHandler
import app.billing.ui.ParseErrorIgnorer
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.hawk.Hawk
import com.quickblox.chat.QBChatService
import com.quickblox.users.QBUsers
import com.quickblox.users.model.QBUser
import com.tikfans.app.R
import com.welnoto.base.AppBase
import app.core.BaseBindingActivity
import com.quavolia.activity.chat.ChatDialogsActivity
import app.follow2.FollowService
import app.chat.BuyStarsAdapter
import app.common.DialogHelper
import app.ui.binding.BuyStarsBaseBinding
import app.stars.StarsViewModel as BuyViewModel
import com.quavolia.model.BuyModel
import com.utility.app.common.helper.util.TTUtility
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class BuyActivity : BaseBindingActivity<BuyStarsBaseBinding>(), PurchasesUpdatedListener, View.OnClickListener,
    ConsumeResponseListener {
    override fun getLayoutId(): Int = R.layout.activity_buy
    /**
     * The view model is created on first access and scoped to this activity, so it survives
     * configuration changes and is shared with the data binding set in setupViews.
     */
    val mBuyViewModel: BuyViewModel by lazy {
        ViewModelProvider(this)[BuyViewModel::class.java]
    }
    /**
     * Star packs shown by the grid; onPurchasesUpdated reads the pack at mBuyViewModel.mPosition
     * here to know how many stars to grant.
     */
    val buyModels = ArrayList<BuyModel>()
    val discountRates = arrayListOf(0, 10, 20, 30, 40, 50, 60)
    val mFollowService: FollowService by lazy { FollowService() }
    /**
     * Null until onCreate builds the client; the code that acknowledges a purchase checks for null
     * before using it.
     */
    var billingClient: BillingClient? = null
    override fun setupViews() {
        binding.viewModel = mBuyViewModel
    }

    /**
     * Set only from the first purchase in a successful update, so reading it before any purchase
     * result arrives throws UninitializedPropertyAccessException.
     */
    lateinit var mPurchase: Purchase

    /**
     * Each branch compares the clicked view with a fresh findViewById lookup, so a view matches
     * only if it is that exact tab layout.
     */
    override fun onClick(view: View?) {
        when (view) {
            findViewById<LinearLayout>(R.id.llHome) -> {
                // isRapidClick stops a double tap from starting the same screen twice before
                // finish() takes effect.
                if (isRapidClick()) return
                startActivity(Intent(this, ForYouActivity::class.java))
                finish()
            }
            findViewById<LinearLayout>(R.id.llFollowers) -> {
                if (isRapidClick()) return
                startActivity(Intent(this, FollowersActivity::class.java))
                finish()
            }
            findViewById<LinearLayout>(R.id.llProfile) -> {
                if (isRapidClick()) return
                startActivity(Intent(this, SettingActivity::class.java))
                finish()
            }
            findViewById<LinearLayout>(R.id.llChat) -> {
                if (isRapidClick()) return
                // Both sign-in flags must already hold values, because !! throws on a null
                // LiveData value; if the user is neither signed in nor signed up, the tap does
                // nothing.
                if (!mBuyViewModel.isQbUserSignIn.value!!) {
                    if (mBuyViewModel.isQbUserSignUp.value!!) {
                        val user = QBUser()
                        val userKey = mBuyViewModel.userDataModel?.user?.id
                        if (userKey != null) {
                            DialogHelper.showProgressDialog(this)
                            user.login = userKey
                            // The QuickBlox password is the MD5 digest of the user id written as
                            // hex, and loginQuickBlox derives the chat login password the same
                            // way.
                            val passwordMd5 =
                                if (userKey.isEmpty()) {
                                    null
                                } else {
                                    try {
                                        val md: MessageDigest = MessageDigest.getInstance("MD5")
                                        val array = md.digest(userKey.toByteArray())
                                        val sb = StringBuffer()
                                        for (i in array.indices) {
                                            // Masking with 0xFF turns the signed byte into 0..255
                                            // before hex conversion, so for example byte -1
                                            // becomes 255 and is written as "ff", not as a
                                            // negative number.
                                            sb.append(Integer.toHexString(array[i].toInt() and 0xFF))
                                        }
                                        sb.toString()
                                    } catch (e: NoSuchAlgorithmException) {
                                        // If MD5 is unavailable, the password falls back to an
                                        // empty string rather than null.
                                        e.printStackTrace()
                                        ""
                                    }
                                }
                            user.password = passwordMd5
                            // Sign-in runs asynchronously, and BuyLoginCallback receives the
                            // activity, user and id to carry on once the result is known.
                            QBUsers.signIn(user).performAsync(BuyLoginCallback(this, user, userKey))
                        }
                    }
                } else {
                    // A user who is already signed in goes straight to the chat list, and this
                    // screen is closed.
                    startActivity(Intent(this, ChatDialogsActivity::class.java))
                    finish()
                }
            }
        }
    }

    /**
     * The order matters: navigation listeners and the grid are set up first, then a progress
     * dialog is shown while the billing connection starts, and the banner ad loads last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupHeader("Stars", IgnoreIntAction)

        markSelected(findViewById(R.id.llBuy), findViewById(R.id.ivBuy))
        findViewById<LinearLayout>(R.id.llHome).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llFollowers).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llProfile).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llChat).setOnClickListener(this)

        findViewById<RecyclerView>(R.id.rvBuyStars).layoutManager = GridLayoutManager(this, 1)
        // The adapter is given the same buyModels list that purchase handling indexes, and
        // BuyItemClickAction links item taps back to this activity.
        findViewById<RecyclerView>(R.id.rvBuyStars).adapter = BuyStarsAdapter(buyModels, BuyItemClickAction(this))
        DialogHelper.showProgressDialog(this)
        // Passing this as the listener routes every purchase result to onPurchasesUpdated;
        // enablePendingPurchases lets the client report purchases in the PENDING state.
        val client = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        billingClient = client
        // BuyBillingListener gets the activity so it can act when the billing service connects or
        // disconnects.
        val stateListener = BuyBillingListener(this)
        // Connect to the Play billing service
        client.startConnection(stateListener)

        binding.layoutBanner.maxAdView.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        binding.layoutBanner.maxAdView.setListener(AdViewVisibilityListener(binding.layoutBanner.maxAdView))
        binding.layoutBanner.maxAdView.loadAd()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult?, purchase: List<Purchase>?) {
        try {
            // Any exception from dismissing the dialog is swallowed, so the result handling below
            // always runs.
            if (DialogHelper.dialog.isShowing) {
                DialogHelper.dialog.dismiss()
            }
        } catch (e: Exception) {

        }
        when {
            // Response code 0 is BillingResponseCode.OK; only then is a purchase list processed,
            // and a null or empty list does nothing.
            billingResult != null && billingResult.responseCode == 0 -> {

                if (purchase != null) {
                    if (purchase.isNotEmpty()) {
                        // Only the first purchase in the update is handled.
                        this.mPurchase = purchase[0]
                        val originalJson = this.mPurchase.originalJson
                        val signature = this.mPurchase.signature
                        val orderId = this.mPurchase.orderId
                        val purchaseToken = this.mPurchase.purchaseToken

                        // A purchase counts as valid only if all three checks pass: the signature
                        // matches the embedded public key, the order id contains "GPA" ignoring
                        // case, and the token is longer than 25 characters. A null token counts as
                        // length 0, and a 20-character token fails.
                        val isValidPurchase: Boolean = try {
                            TTUtility.verifyValidSignature(
                                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAi74dDU7CwVnxtnhT7jMWBRyVMfIT9KeT+O7YXVj3gQ3kaHoDfXadUTn6mflzzqnoIFnli2LuEo6cW7VyGZPUlPtg73s6r/ZVT3uzA7JfkO9gdc0Nb2ae0aIZKAQwb/jMS2QNUHRMi3bmiiaU5jMg3Id3YQqGMCDuiz77YtwMk9o76VC4dMc4MmNmkmUqZcUXGgiO4A8qJXGMaCkpq/B+4uDEDK4f0QVm8eBsRho+PFv0tGSdC6rZ/+aOuKIE0nbVayVBCpGjRWr4I2p1rinOdtjJw6q5FLk52zrLGpusAGZ6tfqat4pKYdqvaG+O1glqOxhCRr5bSgQJVRWntdyJ6QIDAQAB",
                                originalJson, signature
                            )
                                    && orderId.contains("GPA", true) && (purchaseToken?.length ?: 0) > 25
                        } catch (e: IOException) {
                            // An IOException during verification marks the purchase as invalid
                            // instead of crashing.
                            Log.e("TAG", "Got an exception trying to validate a purchase: $e")
                            false
                        }

                        // An invalid purchase is reported with isFake = true when a network is
                        // present, then the method returns without granting stars or
                        // acknowledging.
                        if (!isValidPurchase) {
                            Toast.makeText(this, "Invalid Purchase", Toast.LENGTH_SHORT).show()
                            val appContext = AppBase.getInstance().applicationContext
                            // Connectivity here means only that an active network exists, and the
                            // report is skipped when offline or when there is no application
                            // context.
                            val isConnected = if (appContext != null) {
                                (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                                    .activeNetworkInfo != null
                            } else {
                                false
                            }
                            if (isConnected) {
                                DialogHelper.showProgressDialog(this)
                                mFollowService.saveTTPurchase(
                                    uniqueId = TTUtility.getUserKey(),
                                    purchaseReceipt = this.mPurchase.originalJson,
                                    orderId = this.mPurchase.orderId,
                                    signature = this.mPurchase.signature,
                                    isFake = true,
                                    callback = ParseErrorIgnorer
                                )
                            }
                            return
                        }

                        // Only a purchase that is not pending grants stars.
                        if (this.mPurchase.purchaseState != Purchase.PurchaseState.PENDING) {
                            // For example, if the selected position is 2 and that pack has 500
                            // stars, a balance of 100 becomes 600. A null balance stays null
                            // because of ?.plus.
                            val noOfStars = buyModels[mBuyViewModel.mPosition.value!!].noOfStars
                            mBuyViewModel.userStars.value = mBuyViewModel.userStars.value?.plus(noOfStars)
                            // The new balance is stored under "user_stars" in Hawk so it persists
                            // across launches.
                            Hawk.put("user_stars", mBuyViewModel.userStars.value)
                            updateStarsView()

                            // The analytics "price" field carries the purchase's SKU, not an
                            // amount.
                            val params = Bundle()
                            params.putString("price", this.mPurchase.sku)
                            params.putString("user_id", prefs.getString("user_id", ""))
                            params.putString("stars_purchased", noOfStars.toString())
                            FirebaseAnalytics.getInstance(this).logEvent("purchased", params)

                            val appContext = AppBase.getInstance().applicationContext
                            val isConnected = if (appContext != null) {
                                (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                                    .activeNetworkInfo != null
                            } else {
                                false
                            }
                            if (isConnected) {
                                DialogHelper.showProgressDialog(this)
                                // A verified purchase is reported with isFake = false, and its
                                // errors go to ParseErrorHandler instead of being ignored.
                                mFollowService.saveTTPurchase(
                                    uniqueId = TTUtility.getUserKey(),
                                    purchaseReceipt = this.mPurchase.originalJson,
                                    orderId = this.mPurchase.orderId,
                                    signature = this.mPurchase.signature,
                                    isFake = false,
                                    callback = ParseErrorHandler
                                )
                            }

                            val client = billingClient
                            // A client that exists but is not ready only logs; a null client
                            // reaches the else-if, but acknowledgement is then skipped by the null
                            // check below.
                            if (client != null && !client.isReady) {
                                Log.e("TAG", "querySkuDetails: BillingClient is not ready")
                            } else if (this.mPurchase.purchaseState != Purchase.PurchaseState.PENDING) {
                                // Acknowledge the purchase if it hasn't already been acknowledged.
                                if (!this.mPurchase.isAcknowledged) {
                                    // Acknowledging uses the purchase token and is skipped for
                                    // purchases that are already acknowledged.
                                    val acknowledgeToken = this.mPurchase.purchaseToken
                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(acknowledgeToken).build()
                                    val ackClient = billingClient
                                    if (ackClient != null) {
                                        // BuyConsumeListener receives the acknowledgement result
                                        // with the activity.
                                        val acknowledgeListener = BuyConsumeListener(this)
                                        ackClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Response code 1 is BillingResponseCode.USER_CANCELED; all other codes are ignored
            // without any message.
            billingResult != null && billingResult.responseCode == 1 -> {
                Toast.makeText(this, "In-App Purchase cancel", Toast.LENGTH_SHORT).show()
            }
            else -> {
            }
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult?, token: String?) {
        // Only the debug message is logged; a null result logs "null".
        Log.e("TAG", "BillingResult ${billingResult?.debugMessage}")
    }

    companion object {
        @JvmStatic
        fun loginQuickBlox(activity: BuyActivity, user: QBUser) {
            val userKey = activity.mBuyViewModel.userDataModel?.user?.id
            user.password = if (userKey?.isNotEmpty() == true) {
                try {
                    val md: MessageDigest = MessageDigest.getInstance("MD5")
                    val array = md.digest(userKey.toByteArray())
                    val sb = StringBuffer()
                    for (i in array.indices) {
                        sb.append(Integer.toHexString(array[i].toInt() and 0xFF))
                    }
                    sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    ""
                }
            } else {
                null
            }
            // The password is null only when the user id is null or empty, so chat login is
            // skipped then; an MD5 failure leaves an empty string, and login still proceeds.
            if (null != user.password) {
                QBChatService.getInstance().login(user, BuyChatLoginCallback(activity, user))
            }
        }
    }
}

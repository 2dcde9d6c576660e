package com.quavolia.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b.c.a.a.c
import b.c.a.a.d
import b.c.a.a.g_2
import b.c.a.a.i0
import b.c.a.a.i_2
import b.c.a.a.j_2
import b.c.a.a.k_2
import b.c.a.a.l0
import b.c.a.a.y
import app.session.v
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.hawk.Hawk
import com.quickblox.users.model.QBUser
import com.tikfans.app.R
import com.welnoto.base.AppBase
import app.core.BaseBindingActivity
import com.quavolia.activity.chat.ChatDialogsActivity
import com.quavolia.activity.login.LoginRepository
import app.chat.BuyStarsAdapter
import app.common.DialogHelper
import app.ui.binding.BuyStarsBaseBinding
import com.quavolia.home.ui.buy.BuyViewModel
import com.quavolia.model.BuyModel
import com.utility.app.common.helper.util.TTUtility
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class BuyActivity : BaseBindingActivity<BuyStarsBaseBinding>(), k_2, View.OnClickListener,
    i_2 {
    override val layoutId: Int = R.layout.activity_buy
    val mBuyViewModel: BuyViewModel by lazy {
        ViewModelProvider(this)[BuyViewModel::class.java]
    }
    val buyModels = ArrayList<BuyModel>()
    val starSteps = arrayListOf(0, 10, 20, 30, 40, 50, 60)
    val mLoginRepository: LoginRepository by lazy { LoginRepository() }
    var billingClient: c? = null
    override fun setupViews() {
        binding.viewModel = mBuyViewModel
    }

    lateinit var mPurchase: j_2

    override fun onClick(view: View?) {
        when (view) {
            findViewById<LinearLayout>(R.id.llHome) -> {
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
                if (!mBuyViewModel.qbUserSignIn.value!!) {
                    if (mBuyViewModel.isQbUserSignUp.value!!) {
                        DialogHelper.showProgressDialog(this)
                        val user = QBUser()
                        val userKey = mBuyViewModel.userDataDelegate?.user?.id
                        if (userKey != null) {
                            user.login = userKey
                            val passwordMd5 =
                                if (userKey.isEmpty()) {
                                    null
                                } else {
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
                                }
                            user.password = passwordMd5
                            val signUpRequest = v(user)
                            signUpRequest.performAsync(BuyLoginCallback(this, user, userKey))
                        }
                    }
                } else {
                    startActivity(Intent(this, ChatDialogsActivity::class.java))
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupHeader("Stars", IgnoreIntAction)

        val llBuy = findViewById<LinearLayout>(R.id.llBuy)
        val ivBuy = findViewById<AppCompatImageView>(R.id.ivBuy)
        markSelected(llBuy, ivBuy)
        findViewById<LinearLayout>(R.id.llHome).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llFollowers).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llProfile).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llChat).setOnClickListener(this)

        findViewById<RecyclerView>(R.id.rvBuyStars).layoutManager = GridLayoutManager(this, 1)
        findViewById<RecyclerView>(R.id.rvBuyStars).adapter = BuyStarsAdapter(buyModels, BuyItemClickAction(this))
        DialogHelper.showProgressDialog(this)
        val client = d(null, true, 0, this, this, 0)
        billingClient = client
        val stateListener = BuyBillingListener(this)
        // Connect to the Play billing service
        if (client.a()) {
            b.c.a.c.a.a("BillingClient", "Service connection is valid. No need to re-initialize.")
            stateListener.a(y.m)
        } else {
            val clientState = client.a_5
            if (clientState == 1) {
                b.c.a.c.a.b("BillingClient", "Client is already in the process of connecting to billing service.")
                stateListener.a(y.d)
            } else if (clientState == 3) {
                b.c.a.c.a.b(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                stateListener.a(y.n)
            } else {
                client.a_5 = 1
                val broadcastManager = client.d
                val receiver = broadcastManager.b
                val context = broadcastManager.a
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                if (!receiver.b_4) {
                    context.registerReceiver(receiver.c.b, filter)
                    receiver.b_4 = true
                }
                b.c.a.c.a.a("BillingClient", "Starting in-app billing setup.")
                client.i = client.a(stateListener, null)
                val serviceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                serviceIntent.setPackage("com.android.vending")
                val services = client.e.packageManager.queryIntentServices(serviceIntent, 0)
                if (services != null && services.isNotEmpty()) {
                    val serviceInfo = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val className = serviceInfo.name
                        if ("com.android.vending" == packageName && className != null) {
                            val component = ComponentName(packageName, className)
                            val explicitIntent = Intent(serviceIntent)
                            explicitIntent.component = component
                            explicitIntent.putExtra("playBillingLibraryVersion", client.b_4)
                            if (client.e.bindService(explicitIntent, client.i, 1)) {
                                b.c.a.c.a.a("BillingClient", "Service was bonded successfully.")
                            } else {
                                b.c.a.c.a.b("BillingClient", "Connection to Billing service is blocked.")
                                client.a_5 = 0
                                b.c.a.c.a.a("BillingClient", "Billing service unavailable on device.")
                                stateListener.a(y.c)
                            }
                        } else {
                            b.c.a.c.a.b("BillingClient", "The device doesn't have valid Play Store.")
                            client.a_5 = 0
                            b.c.a.c.a.a("BillingClient", "Billing service unavailable on device.")
                            stateListener.a(y.c)
                        }
                    } else {
                        client.a_5 = 0
                        b.c.a.c.a.a("BillingClient", "Billing service unavailable on device.")
                        stateListener.a(y.c)
                    }
                } else {
                    client.a_5 = 0
                    b.c.a.c.a.a("BillingClient", "Billing service unavailable on device.")
                    stateListener.a(y.c)
                }
            }
        }

        binding.layoutBanner.maxAdView.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        binding.layoutBanner.maxAdView.setListener(AdViewVisibilityListener(binding.layoutBanner.maxAdView))
        binding.layoutBanner.maxAdView.loadAd()
    }

    override fun a(billingResult: g_2?, purchase: List<j_2>?) {
        try {
            if (DialogHelper.dialog.isShowing) {
                DialogHelper.dialog.dismiss()
            }
        } catch (e: Exception) {

        }
        when {
            billingResult != null && billingResult.a == 0 -> {

                if (purchase != null) {
                    if (purchase.isNotEmpty()) {
                        this.mPurchase = purchase[0]
                        val originalJson = this.mPurchase.a
                        val signature = this.mPurchase.b
                        val orderId = this.mPurchase.a()
                        val purchaseToken = this.mPurchase.b()

                        val isValidPurchase: Boolean = try {
                            TTUtility.verifyValidSignature(
                                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAi74dDU7CwVnxtnhT7jMWBRyVMfIT9KeT+O7YXVj3gQ3kaHoDfXadUTn6mflzzqnoIFnli2LuEo6cW7VyGZPUlPtg73s6r/ZVT3uzA7JfkO9gdc0Nb2ae0aIZKAQwb/jMS2QNUHRMi3bmiiaU5jMg3Id3YQqGMCDuiz77YtwMk9o76VC4dMc4MmNmkmUqZcUXGgiO4A8qJXGMaCkpq/B+4uDEDK4f0QVm8eBsRho+PFv0tGSdC6rZ/+aOuKIE0nbVayVBCpGjRWr4I2p1rinOdtjJw6q5FLk52zrLGpusAGZ6tfqat4pKYdqvaG+O1glqOxhCRr5bSgQJVRWntdyJ6QIDAQAB",
                                originalJson, signature
                            )
                                    && orderId.contains("GPA", true) && (purchaseToken?.length ?: 0) > 25
                        } catch (e: IOException) {
                            Log.e("TAG", "Got an exception trying to validate a purchase: $e")
                            false
                        }

                        if (!isValidPurchase) {
                            Toast.makeText(this, "Invalid Purchase", Toast.LENGTH_SHORT).show()
                            val appContext = AppBase.getInstance().applicationContext
                            val isConnected = if (appContext != null) {
                                (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                                    .activeNetworkInfo != null
                            } else {
                                false
                            }
                            if (isConnected) {
                                DialogHelper.showProgressDialog(this)
                                mLoginRepository.saveTTPurchase(
                                    userId = TTUtility.getUserKey(),
                                    data = this.mPurchase.a,
                                    purchaseToken = this.mPurchase.a(),
                                    signature = this.mPurchase.b,
                                    malicious = true,
                                    callback = ParseErrorIgnorer
                                )
                            }
                            return
                        }

                        // Only a purchase that is not pending grants stars.
                        if (this.mPurchase.c.optInt("purchaseState", 1) != 4) {
                            val noOfStars = buyModels[mBuyViewModel.mPosition.value!!].noOfStars
                            mBuyViewModel.userStars3.value = mBuyViewModel.userStars3.value?.plus(noOfStars)
                            Hawk.put("user_stars", mBuyViewModel.userStars3.value)
                            updateStarsView()

                            val params = Bundle()
                            params.putString("price", this.mPurchase.c.optString("productId"))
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
                                mLoginRepository.saveTTPurchase(
                                    userId = TTUtility.getUserKey(),
                                    data = this.mPurchase.a,
                                    purchaseToken = this.mPurchase.a(),
                                    signature = this.mPurchase.b,
                                    malicious = false,
                                    callback = ParseErrorHandler
                                )
                            }

                            val client = billingClient
                            if (client != null && !client.a()) {
                                Log.e("TAG", "querySkuDetails: BillingClient is not ready")
                            } else if (this.mPurchase.c.optInt("purchaseState", 1) != 4) {
                                // Acknowledge the purchase if it hasn't already been acknowledged.
                                if (!this.mPurchase.c.optBoolean("acknowledged", true)) {
                                    val acknowledgeToken = this.mPurchase.b()
                                    val acknowledgePurchaseParams = b.c.a.a.a(null)
                                    acknowledgePurchaseParams.a = null
                                    acknowledgePurchaseParams.b = acknowledgeToken
                                    val ackClient = billingClient
                                    if (ackClient != null) {
                                        val acknowledgeListener = BuyConsumeListener(this)
                                        val clientImpl = ackClient as d
                                        if (!clientImpl.a()) {
                                            acknowledgeListener.a(y.n)
                                        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.b)) {
                                            b.c.a.c.a.b("BillingClient", "Please provide a valid purchase token.")
                                            acknowledgeListener.a(y.i)
                                        } else if (!clientImpl.n) {
                                            acknowledgeListener.a(y.b_4)
                                        } else if (clientImpl.a(
                                                i0(clientImpl, acknowledgePurchaseParams, acknowledgeListener),
                                                30000L,
                                                l0(acknowledgeListener)
                                            ) == null
                                        ) {
                                            acknowledgeListener.a(clientImpl.b())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            billingResult != null && billingResult.a == 1 -> {
                Toast.makeText(this, "In-App Purchase cancel", Toast.LENGTH_SHORT).show()
            }
            else -> {
            }
        }
    }

    override fun a(billingResult: g_2?, token: String?) {
        Log.e("TAG", "BillingResult ${billingResult?.b}")
    }

    companion object {
        @JvmStatic
        fun loginQuickBlox(activity: BuyActivity, user: QBUser) {
            val userKey = activity.mBuyViewModel.userDataDelegate?.user?.id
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
            if (null != user.password) {
                val chatService = b.j.b.i_2.n()
                val buyChatLoginCallback = BuyChatLoginCallback(activity, user)
                val loginHost = b.j.b.i_2.v
                chatService.b(user)
                b.j.b.g_2(chatService, user, loginHost, buyChatLoginCallback)
            }
        }
    }
}

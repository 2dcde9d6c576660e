/*
 * Shows one follow promotion at a time and links the bottom tabs and chat entry to their screens.
 * The promotion queue in promotionUsers is restored from preferences or fetched through
 * followService, with the saved follow and skip id lists excluded from the fetch. The entry at
 * index 0 is the one displayed, and removeCurrentPromotion drops it and saves the rest. onResume
 * checks whether a follow started elsewhere really raised the user's following count and, if so,
 * reports it against the promotion's record. Chat requires a QuickBlox REST sign-in followed by a
 * chat-service login, and startConversation then looks up a peer by login to open a private
 * dialog.
 */
package com.quavolia.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import com.applovin.mediation.ads.MaxRewardedAd
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.quickblox.chat.QBChatService
import com.quickblox.chat.QBRestChatService
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.chat.model.QBDialogType
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.QBUsers
import com.quickblox.users.model.QBUser
import com.tikfans.app.R
import com.welnoto.base.AppBase
import app.core.BaseBindingActivity
import com.quavolia.activity.chat.ChatDialogsActivity
import com.quavolia.activity.login.LoginActivity
import app.follow2.FollowService
import app.ui.binding.ForYouBaseBinding
import app.user.UserViewModel as HomeViewModel
import com.quavolia.model.DialogPhotos
import com.quavolia.model.TTFollowPromotionModel
import com.quavolia.model.UserInfo
import app.common.DialogHelper
import app.common.ImageRetryListener
import app.common.PrefsHelper as PrefUtils
import app.common.decodePrefValue
import app.billing.ui.AdViewListener
import app.billing.ui.ChatDialogCallback
import app.billing.ui.ForYouChatLoginCallback
import app.billing.ui.FcmTokenListener
import app.billing.ui.ForYouRewardedAdListener
import app.billing.ui.LikeStarsAction
import app.follow2.FollowTargetDecrementer

import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@Suppress("DEPRECATION")
class ForYouActivity : BaseBindingActivity<ForYouBaseBinding>(), View.OnClickListener {

    /**
     * Created on first read; setupViews reads it so the ViewModel exists before the layout binding
     * gets the activity.
     */
    val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }
    /**
     * Restored from the Hawk key skip_count in onCreate, starting at 0 when nothing is stored.
     */
    @JvmField var skipCount: Int = 0
    lateinit var rewardedAd: MaxRewardedAd
    /**
     * Built on first use by loadPromotions; fetchFollowingCount creates its own FollowService
     * instead of using this one.
     */
    private val followService: FollowService by lazy(FollowServiceFactory)
    var retryAttempt: Double = 0.0
    /**
     * Ids read from the user_follows_ids JSON array in onCreate and passed to
     * loadFollowPromotions.
     */
    @JvmField val followUserIds: ArrayList<String> = ArrayList()
    /**
     * Ids read from user_skip_ids in onCreate; loadPromotions clears and re-saves this list when a
     * fetch returns no users.
     */
    @JvmField val skipUserIds: ArrayList<String> = ArrayList()
    /**
     * Queue of promotions whose head is the one on screen; it is saved under promo_users after
     * each fetch and each removal.
     */
    @JvmField var promotionUsers: ArrayList<TTFollowPromotionModel> = ArrayList()
    /**
     * Position that loadPromotions shows after a fetch, while onCreate and onResume always show
     * position 0.
     */
    var promoIndex = 0
    private var index = 1


    override fun getLayoutId(): Int {
        return R.layout.activity_for_you
    }

    override fun setupViews() {
        // Only reads the lazy property so that the ViewModel is created at this point.
        homeViewModel
        binding.activity = this
    }


    /**
     * Each tab ignores rapid repeat taps, opens its screen and finishes this one; the chat tab
     * opens the dialog list only when already signed in.
     */
    override fun onClick(v: View?) {
        // Views are looked up on every click and compared with the clicked view.
        val llBuy: LinearLayout = findViewById(R.id.llBuy)
        val llFollowers: LinearLayout = findViewById(R.id.llFollowers)
        val llProfile: LinearLayout = findViewById(R.id.llProfile)
        val llChat: LinearLayout = findViewById(R.id.llChat)
        if (v == llBuy) {
            if (isRapidClick()) return
            startActivity(Intent(this, BuyActivity::class.java))
            finish()
        } else if (v === llFollowers) {
            if (isRapidClick()) return
            startActivity(Intent(this, FollowersActivity::class.java))
            finish()
        } else if (v === llProfile) {
            if (isRapidClick()) return
            startActivity(Intent(this, SettingActivity::class.java))
            finish()
        } else if (v === llChat) {
            if (isRapidClick()) return
            // Set before the sign-in checks, so it holds 2 even when neither chat branch runs.
            homeViewModel.actionState.value = 2
            val isSignedIn = homeViewModel.isQbUserSignIn.value!!
            // Signed up but not signed in starts loginQuickBlox; with neither flag set, the tap
            // does nothing else.
            if(!isSignedIn){
                val isSignedUp = homeViewModel.isQbUserSignUp.value!!
                if(isSignedUp){
                    loginQuickBlox()
                }

            }else{
                startActivity(Intent(this, ChatDialogsActivity::class.java))
                finish()
            }

        }
    }

    /**
     * Ads start loading before the sign-up check, so they load even when the user is sent to
     * login.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupHeader("For You") {}
        skipCount = Hawk.get<Int>("skip_count", 0)
        val adView = binding.layoutBanner.maxAdView
        adView.setListener(AdViewListener(adView))
        adView.loadAd()
        rewardedAd = MaxRewardedAd.getInstance(getString(R.string.max_rewarded_id), this)
        rewardedAd.setListener(ForYouRewardedAdListener(this))
        rewardedAd.loadAd()
        // Without a sign-up, the task is cleared and login shown; the early return keeps the views
        // below unwired.
        val isSignUp = homeViewModel.isQbUserSignUp.value!!
        if (!isSignUp) {
            Log.e("TAG", "EXTRA_QB_SIGNUP False")
            startActivity(Intent(this, LoginActivity::class.java))
            finishAffinity()
            return
        }
        findViewById<LinearLayout>(R.id.llBuy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llFollowers).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llProfile).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llChat).setOnClickListener(this)
        markSelected(findViewById(R.id.llHome), findViewById(R.id.ivHome))

        val gson = Gson()
        // A missing key yields the default "[]", which parses to an empty list, so nothing is
        // added.
        val storedSkipIds = PrefUtils.myPref
            .getString("user_skip_ids", "[]")
        val type: Type = object : TypeToken<ArrayList<String>>() {}.type
        val skipIds: ArrayList<String> = gson.fromJson(storedSkipIds, type)
        if (skipIds.size > 0) {
            skipUserIds.addAll(
                gson.fromJson<ArrayList<String>>(
                    PrefUtils.myPref
                        .getString("user_skip_ids", "[]"), type)
            )
        }

        val storedFollowIds = PrefUtils.myPref
            .getString("user_follows_ids", "[]")
        val follows: ArrayList<String> = gson.fromJson(storedFollowIds, type)
        if (follows.size > 0) {
            followUserIds.addAll(
                gson.fromJson<ArrayList<String>>(
                    PrefUtils.myPref
                        .getString("user_follows_ids", "[]"), type)
            )
        }

        // promo_users is passed through decodePrefValue before Gson parses it.
        val collectionType: Type = object : TypeToken<ArrayList<TTFollowPromotionModel>>() {}.type
        val storedPromoUsers = PrefUtils.myPref
            .getString("promo_users", "")
        // An empty stored string gives null, so promotionUsers stays empty and a fetch follows;
        // for example, on first launch nothing is cached and loadPromotions runs.
        val promoUsers: ArrayList<TTFollowPromotionModel>? = if (!TextUtils.isEmpty(storedPromoUsers)) {
                gson.fromJson<ArrayList<TTFollowPromotionModel>>(
                    PrefUtils.myPref.getString("promo_users", "[]").decodePrefValue(),
                    collectionType)
            } else {
                null
            }
        if (promoUsers != null && promoUsers.isNotEmpty()) {
            promotionUsers = promoUsers
        }
        // A cached queue is shown from its head; a fetch happens only when none was cached.
        if (promotionUsers.isEmpty()) {
            loadPromotions()
        } else {
            if (promotionUsers.size > 0) {
                showHomeViews()
                showPromotion(0)
            } else {
                val tvNoData: AppCompatTextView = findViewById(R.id.tvNoData)
                tvNoData.visibility = View.VISIBLE
                val refresh: MaterialCardView = findViewById(R.id.cvRefresh)
                refresh.visibility = View.VISIBLE
            }
        }

        // The instance id result is handled by FcmTokenListener on the main thread.
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(TaskExecutors.MAIN_THREAD, FcmTokenListener(this))

    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first so that a later resume does not check the same follow again.
        if (prefs.getBoolean("is_follow_click", false)) {
            PrefUtils.putValue(
                prefs,
                "is_follow_click",
                false
            )
            // The saved user_following count is the baseline; a fetched count above it means the
            // follow went through.
            fetchFollowingCount { count ->
                val beforeFollowing = prefs.getInt("user_following", -1)
                val followedUserId = prefs.getString("is_follow_user_id", "")!!

                // Checking After Follow is actually done or not
                if (beforeFollowing >= count) {
                    showNotFollowedMessage()
                } else {
                    // The followed promotion was already skipped before its profile opened: the
                    // confirmed follow lowers its target and earns a star
                    if (followedUserId.isNotEmpty()) {
                        // Looks up the promotion record whose uniqueId matches the followed user;
                        // FollowTargetDecrementer handles the first match.
                        val query = ParseQuery<ParseObject>("TTFollowPromotion")
                        query.whereEqualTo("uniqueId", followedUserId)
                        query.getFirstInBackground(FollowTargetDecrementer(LikeStarsAction(this)))
                    }
                }

                // Show next promotion if exists
                if (promotionUsers.size > 0) {
                    showPromotion(0)
                } else {
                    loadPromotions()
                }
            }
        } else {
            // Clears any followed id left over when no follow is pending, so a later check cannot
            // use it.
            PrefUtils.putValue(prefs, "is_follow_user_id", "")
        }
    }

    fun fetchFollowingCount(callback: (Int) -> Unit) {
        // Fetches the profile for the stored user_id; FollowingCountCallback passes the following
        // count to callback.
        FollowService().fetchProfile(prefs.getString("user_id", "")!!, FollowingCountCallback(callback))
    }

    /**
     * position must index promotionUsers, and coversMedium must be set; either failing throws.
     */
    fun showPromotion(position: Int) {
        val promotionModel: TTFollowPromotionModel = promotionUsers.get(position)
        val tvUserName: TextView? = findViewById(R.id.tvUserName)
        tvUserName!!.text = "@" + promotionModel.uniqueId
        val image = promotionModel.coversMedium!!
        val ivProfilePicture: AppCompatImageView? = findViewById(R.id.ivProfilePicture)
        if (ivProfilePicture != null) {
            val context = AppBase.getCurrentApp().applicationContext
            val options = RequestOptions()
                .placeholder(R.drawable.placeholder_user)
                .error(R.drawable.placeholder_user)
                .circleCrop()
            // Loads through the application context, so the request is tied to the app's lifecycle
            // rather than this activity's.
            val requestBuilder = Glide.with(context).load(image)
                .apply(options)
            // ImageRetryListener receives the URL and target view so that it can react to load
            // results.
            requestBuilder.listener(ImageRetryListener(image, ivProfilePicture))
            requestBuilder.into(ivProfilePicture)
        }
    }

    fun loadPromotions() {
        val context: Context? = AppBase.getCurrentApp().applicationContext
        // A null active network counts as offline; the method then shows a toast and does not
        // fetch.
        val isConnected = if (context != null) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.activeNetworkInfo != null
        } else {
            false
        }
        if (!isConnected) {
            Toast.makeText(this, getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
            return
        }

        followService.loadFollowPromotions(this@ForYouActivity, followUserIds, skipUserIds, true) { users, e, noLimit ->
            if (!noLimit && e == null) {
                if (users!!.isNotEmpty()) {
                    hideContent()
                    promotionUsers.clear()
                    // Each raw entry is copied field by field with toString; follow_target must
                    // hold digits or toInt throws.
                    for (i in 0 until users.size) {
                        val model = TTFollowPromotionModel()
                        model.uniqueId = users[i]["uniqueId"].toString()
                        model.userId = users[i]["userId"].toString()
                        model.coversMedium = users[i]["coversMedium"].toString()
                        model.follow_target = users[i]["follow_target"].toString().toInt()
                        promotionUsers.add(model)
                    }
                    // The new queue is saved before it is shown so that the next onCreate can
                    // restore it.
                    PrefUtils.putJsonValue(
                        "promo_users",
                        promotionUsers
                    )
                    showHomeViews()
                    if (promotionUsers.size > 0) {
                        showPromotion(promoIndex)
                    }
                } else {
                    hideContent()
                    // Only skipped promotions can come back: with none skipped, no data stays shown
                    if (skipUserIds.isNotEmpty()) {
                        skipUserIds.clear()
                        PrefUtils.putJsonValue(
                            "user_skip_ids",
                            skipUserIds
                        )
                        loadPromotions()
                    }
                }
            } else {
                hideContent()
            }
        }
    }

    /**
     * Does nothing when the user id is unknown; otherwise the progress dialog shown here is
     * dismissed on error.
     */
    fun loginQuickBlox() {
        val user = QBUser()
        val id = homeViewModel.userDataModel?.user?.id
        if (id != null) {
            DialogHelper.showProgressDialog(this@ForYouActivity)
            user.login = id
            // the QuickBlox password is the MD5 hex of the user id
            var password: String? = null
            if (id.isNotEmpty()) {
                // Each digest byte is masked to 0..255 and written as hex, so byte -1 becomes ff;
                // bytes below 0x10 add one digit.
                password = try {
                    val md = MessageDigest.getInstance("MD5")
                    md.update(id.toByteArray(charset("UTF-8")))
                    val byteData = md.digest()
                    //convert the byte to hex format method
                    val sb = StringBuffer()
                    for (i in byteData.indices) {
                        sb.append(
                            Integer.toHexString(
                                0xff and byteData[i]
                                    .toInt()
                            )
                        )
                    }
                    sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    ""
                }
            }
            user.password = password
            // Perform user login
            val requestBuilder = QBUsers.signIn(user)
            requestBuilder.performAsync(object : QBEntityCallback<QBUser?> {
                override fun onError(e: QBResponseException?) {
                    try {
                        // The dismiss is wrapped so that a missing or detached dialog cannot crash
                        // the error path.
                        if (DialogHelper.dialog.isShowing) {
                            DialogHelper.dialog.dismiss()
                        }
                    } catch (th: Exception) {
                    }
                    Log.e("TAG", "error " + e.toString())
                    // Errors whose text contains Unauthorized, in any case, are only logged and
                    // never shown.
                    if (!e.toString().contains("Unauthorized", true)) Toast.makeText(
                        this@ForYouActivity,
                        e.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onSuccess(result: QBUser?, params: Bundle?) {
                    Log.e("TAG", "user " + result!!.login)
                    // The signed-in user is stored in Hawk; createChatDialog later reads
                    // qb_user_data for the current user's id and avatar.
                    Hawk.put("qb_user_data", result)
                    Hawk.put("extra_qb_id", result.id)
                    signInChat(result)
                }
            })
        }

    }

    /**
     * Builds the same MD5 hex password as loginQuickBlox and sets it on the signed-in user,
     * because that user object is what the chat login receives.
     */
    private fun signInChat(user: QBUser) {
        val id = homeViewModel.userDataModel?.user?.id
        var password: String? = null
        if (!id.isNullOrEmpty()) {
            password = try {
                val md = MessageDigest.getInstance("MD5")
                md.update(id.toByteArray(charset("UTF-8")))
                val byteData = md.digest()
                //convert the byte to hex format method
                val sb = StringBuffer()
                for (i in byteData.indices) {
                    sb.append(
                        Integer.toHexString(
                            0xff and byteData[i]
                                .toInt()
                        )
                    )
                }
                sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                ""
            }
        }
        user.password = password
        // With no user id the password stays null and the chat login is skipped.
        if (user.password != null) {
            val chatService = QBChatService.getInstance()
            val callback = ForYouChatLoginCallback(this, user)
            // ForYouChatLoginCallback receives this activity and the user to handle the login
            // result.
            chatService.login(user, callback)
        }
    }

    /**
     * Mirrors hideContent view for view; any view added to one needs the opposite change in the
     * other.
     */
    private fun showHomeViews() {
        findViewById<ImageView>(R.id.ivHomeBg).visibility=View.VISIBLE
        findViewById<ImageView>(R.id.ivHomeBorder).visibility=View.VISIBLE
        findViewById<ImageView>(R.id.ivProfilePicture).visibility=View.VISIBLE
        findViewById<MaterialCardView>(R.id.cvVideoProfile).visibility=View.VISIBLE
        findViewById<AppCompatTextView>(R.id.tvUserName).visibility=View.VISIBLE
        findViewById<ImageView>(R.id.ivSkip).visibility=View.VISIBLE
        findViewById<ImageView>(R.id.ivCross).visibility=View.VISIBLE
        findViewById<ImageView>(R.id.ivChatMsg).visibility=View.VISIBLE
        findViewById<ImageView>(R.id.ivPlane).visibility=View.VISIBLE
        findViewById<ImageView>(R.id.ivFollow).visibility=View.VISIBLE
        findViewById<AppCompatTextView>(R.id.tvFollow).visibility=View.VISIBLE
        findViewById<AppCompatTextView>(R.id.tvMessage).visibility=View.VISIBLE

        // The no-data text and refresh card are hidden whenever a promotion is shown.
        findViewById<AppCompatTextView>(R.id.tvNoData).visibility=View.GONE
        findViewById<MaterialCardView>(R.id.cvRefresh).visibility=View.GONE
    }

    private fun hideContent() {
        findViewById<ImageView>(R.id.ivHomeBg).visibility=View.GONE
        findViewById<ImageView>(R.id.ivHomeBorder).visibility=View.GONE
        findViewById<ImageView>(R.id.ivProfilePicture).visibility=View.GONE
        findViewById<MaterialCardView>(R.id.cvVideoProfile).visibility=View.GONE
        findViewById<AppCompatTextView>(R.id.tvUserName).visibility=View.GONE
        findViewById<ImageView>(R.id.ivSkip).visibility=View.GONE
        findViewById<ImageView>(R.id.ivCross).visibility=View.GONE
        findViewById<ImageView>(R.id.ivChatMsg).visibility=View.GONE
        findViewById<ImageView>(R.id.ivPlane).visibility=View.GONE
        findViewById<ImageView>(R.id.ivFollow).visibility=View.GONE
        findViewById<AppCompatTextView>(R.id.tvFollow).visibility=View.GONE
        findViewById<AppCompatTextView>(R.id.tvMessage).visibility=View.GONE

        findViewById<AppCompatTextView>(R.id.tvNoData).visibility=View.VISIBLE
        findViewById<MaterialCardView>(R.id.cvRefresh).visibility=View.VISIBLE
    }

    /**
     * Logs an analytics event, then shows an OK dialog with the user's name in the message.
     */
    private fun showNotFollowedMessage() {
        FirebaseAnalytics.getInstance(this).logEvent("user_not_followed", null)
        val message = String.format(getString(R.string.msg_not_follow), homeViewModel.userName)
        DialogHelper.showOkDialog(this, message, true) {}
    }

    /**
     * Both users' customData must be UserInfo JSON; the photo list puts the current user first,
     * then the peer, using an empty URL when there is no avatar.
     */
    private fun createChatDialog(qbUser: QBUser) {
        val userInfo = Gson().fromJson(qbUser.customData, UserInfo::class.java)
        val photos = ArrayList<DialogPhotos>()
        val currentUser = Hawk.get<QBUser>("qb_user_data")
        // The current user's photo is added only when a stored user with an id exists.
        if (currentUser != null) {
            val currentId = currentUser.id
            if (currentId != null) {
                val currentInfo = Gson().fromJson(currentUser.customData, UserInfo::class.java)
                if (!currentInfo.user?.avatarLarger.isNullOrEmpty()) {
                    photos.add(DialogPhotos(currentId, currentInfo.user!!.avatarLarger!!))
                } else {
                    photos.add(DialogPhotos(currentId, ""))
                }
            }
        }
        val occupantIds = ArrayList<Int>()
        // Only the peer is listed as an occupant of the private dialog.
        occupantIds.add(qbUser.id)
        val dialog = QBChatDialog()
        dialog.name = qbUser.fullName
        dialog.type = QBDialogType.PRIVATE
        if (!userInfo.user?.avatarLarger.isNullOrEmpty()) {
            photos.add(DialogPhotos(qbUser.id, userInfo.user!!.avatarLarger!!))
        } else {
            photos.add(DialogPhotos(qbUser.id, ""))
        }
        // The dialog's photo field stores the photo list as a JSON array.
        dialog.photo = Gson().toJson(photos)
        dialog.setOccupantsIds(occupantIds)
        val request = QBRestChatService.createChatDialog(dialog)
        request.performAsync(ChatDialogCallback(this))
    }

    /**
     * Shows progress, finds the QuickBlox user by login and, on success, creates a private dialog
     * with that user.
     */
    fun startConversation(userLogin: String) {
        DialogHelper.showProgressDialog(this)
        val user = QBUser()
        user.login = userLogin
        QBUsers.getUserByLogin(user.login).performAsync(object : QBEntityCallback<QBUser?> {
            override fun onSuccess(result: QBUser?, params: Bundle?) {
                createChatDialog(result!!)
            }

            override fun onError(e: QBResponseException?) {
                // A failed lookup is logged as start_conversation with result failure before the
                // user is told.
                val bundle = Bundle()
                bundle.putString("user_id", prefs.getString("user_id", ""))
                bundle.putString("result", "failure")
                FirebaseAnalytics.getInstance(this@ForYouActivity).logEvent("start_conversation", bundle)
                try {
                    if (DialogHelper.dialog.isShowing) {
                        DialogHelper.dialog.dismiss()
                    }
                } catch (th: Exception) {
                }
                DialogHelper.showOkDialog(
                    this@ForYouActivity,
                    "Sorry! This user does not have chat! Try chatting someone else.",
                    true,
                    NoOpIntCallback
                )
            }
        })
    }

    /**
     * Drops the head of the queue, if there is one, and always saves the queue, so an empty queue
     * is stored as an empty list.
     */
    fun removeCurrentPromotion() {
        if (promotionUsers.size > 0) {
            promotionUsers.removeAt(0)
        }
        PrefUtils.putJsonValue(
            "promo_users",
            promotionUsers
        )
    }
}

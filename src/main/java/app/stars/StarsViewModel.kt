package app.stars

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.PrefsHelper
import app.common.decodePrefValue
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.quavolia.model.UserInfo
import com.google.gson.JsonSyntaxException

/**
 * Each flag and count is read from Hawk or the shared preferences once, when the ViewModel is
 * built. Later writes to those stores don't reach this instance; only markQbUserSignedIn changes it.
 */
class StarsViewModel : ViewModel() {

    /**
     * Starts at 0 from its factory. The init block then replaces it with the stored count, or 0
     * when none is stored.
     */
    val userStars: MutableLiveData<Int> by lazy(IntLiveDataFactory.userStarsFactory)

    val isQbUserSignIn: MutableLiveData<Boolean> by lazy(BoolLiveDataFactory.isQbUserSignInFactory)

    val isQbUserSignUp: MutableLiveData<Boolean> by lazy(BoolLiveDataFactory.isQbUserSignUpFactory)

    /**
     * Read and parsed once on first access, then cached. A later write to "user_data_new" is not
     * seen by this instance.
     */
    val userDataModel: UserInfo? by lazy(UserInfoLoader.instance)

    val isBillingServiceDisconnected: MutableLiveData<Boolean> by lazy(BoolLiveDataFactory.isBillingServiceDisconnectedFactory)

    private val listOfPackages = listOf(50, 150, 350, 750, 2000)
    val skusWithSkuDetails: List<String> =
        listOf("com.tikfans.50",
            "com.tikfans.150",
            "com.tikfans.350",
            "com.tikfans.750",
            "com.tikfans.2000",
            "com.tikfans.4000",
            "com.tikfans.10000")
    /**
     * Starts at -1, which lies outside every list index.
     */
    val mPosition: MutableLiveData<Int> by lazy(IntLiveDataFactory.positionFactory)

    init {

        // Touching each property here runs its lazy factory first, so the factory value is
        // overwritten at once.
        userStars.value = Hawk.get<Int>("user_stars", 0)
        isQbUserSignUp.value = PrefsHelper.myPref.getBoolean("is_qb_signup_new", false)
        isQbUserSignIn.value = PrefsHelper.myPref.getBoolean("is_qb_signin_new", false)
    }

    // Sets the sign-in flag, re-publishes it and stores it in the preferences.
    fun markQbUserSignedIn() {
        isQbUserSignIn.value = true
        isQbUserSignIn.value = isQbUserSignIn.value
        PrefsHelper.putValue(PrefsHelper.preferences, "is_qb_signin_new", true)
    }

    // Creates the initial LiveData of a property; the type picks the start value.
    class IntLiveDataFactory private constructor(val type: Int) : () -> MutableLiveData<Int> {

        /**
         * The constructor is private and only the companion instances exist, so the else branch
         * can't be reached.
         */
        override fun invoke(): MutableLiveData<Int> = when (type) {
            0 -> MutableLiveData<Int>(-1)
            1 -> MutableLiveData<Int>(0)
            else -> throw NullPointerException()
        }

        companion object {
            /**
             * Type 0 (positionFactory) yields -1 and type 1 (userStarsFactory) yields 0.
             */
            val positionFactory = IntLiveDataFactory(0)
            val userStarsFactory = IntLiveDataFactory(1)
        }
    }

    class BoolLiveDataFactory private constructor(val type: Int) : () -> MutableLiveData<Boolean> {

        override fun invoke(): MutableLiveData<Boolean> = when (type) {
            0 -> MutableLiveData<Boolean>(false)
            1 -> MutableLiveData<Boolean>(false)
            2 -> MutableLiveData<Boolean>(false)
            else -> {
                throw NullPointerException()
            }
        }

        companion object {
            val isBillingServiceDisconnectedFactory = BoolLiveDataFactory(0)
            val isQbUserSignInFactory = BoolLiveDataFactory(1)
            val isQbUserSignUpFactory = BoolLiveDataFactory(2)
        }
    }

    // Reads the stored user JSON; null when nothing is stored or it can't be parsed.
    class UserInfoLoader private constructor() : () -> UserInfo? {
        override fun invoke(): UserInfo? {
            try {
                val json =
                    PrefsHelper.myPref.getString("user_data_new", "").decodePrefValue()
                // An empty decoded string returns null before Gson is called.
                return if (json.isEmpty()) null else Gson().fromJson(json, UserInfo::class.java)
            } catch (e: JsonSyntaxException) {
                return null
            }
        }

        companion object {
            val instance = UserInfoLoader()
        }
    }
}

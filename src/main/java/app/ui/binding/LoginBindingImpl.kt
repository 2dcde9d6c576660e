/*
 * Connects the login screen's views to a LoginViewModel and a LoginActivity. The secondary
 * constructor maps eleven view slots. The primary constructor passes them to LoginBinding, clears
 * the layout tags and builds two click listeners and a text watcher. The view model's isProgress,
 * userName and errorMessage LiveData are observed under local ids 0 to 2. A change sets one bit in
 * mDirtyFlags and schedules a rebind, and executeBindings then refreshes only the views that
 * depend on the set bits. Clicks come back through handleClick, which checks the username and the
 * network and starts a profile fetch through the activity.
 */
package app.ui.binding

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import app.ui.generated.callback.ClickListener
import app.ui.generated.callback.ClickListener.Listener
import app.follow2.LoginViewModel
import app.follow2.UserInfoCallback
import com.google.android.material.button.MaterialButton
import com.tikfans.app.R
import com.welnoto.base.AppBase
import com.quavolia.activity.login.LoginActivity

/**
 * The 3 passed up is the number of observed LiveData fields, matching registration ids 0 to 2 in
 * executeBindings.
 */
class LoginBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : LoginBinding(
    bindingComponent,
    root,
    3,
    bindings[4] as MaterialButton?,
    bindings[1] as AppCompatEditText?,
    bindings[7] as AppCompatImageView?,
    bindings[5] as ProgressBar?,
    bindings[3] as AppCompatTextView?,
    bindings[6] as AppCompatTextView?,
    bindings[2] as AppCompatTextView?,
    bindings[9] as AppCompatTextView?,
    bindings[8] as AppCompatTextView?,
    bindings[10] as View?
), Listener {
    /**
     * Bit map of pending work: 0x1 isProgress, 0x2 userName, 0x4 errorMessage, 0x8 activity,
     * 0x10 viewModel, 0x20 full rebind. It is always read and written under this object's lock.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Slot 0 of the bindings array, assigned in init.
     */
    val rootLayout: LinearLayout
    /**
     * Both listeners call handleClick on this binding with the id given in init. They reach the
     * views only when executeBindings sees bit 0x20.
     */
    val loginClickListener: View.OnClickListener
    val findUsernameClickListener: View.OnClickListener
    /**
     * This is non-null, so a full rebind always attaches a text watcher to etUsername; the callback
     * copies the typed text into viewModel.userName.
     */
    var inputChangeListener: InverseBindingListener? = object : InverseBindingListener {
        // Runs after the user edits etUsername; if the viewModel or its userName is null, the text
        // is dropped. Writing userName fires its observer, which sets 0x2 and schedules a rebind
        // of etUsername.
        override fun onChange() {
            viewModel?.userName?.value = TextViewBindingAdapter.getTextString(etUsername)
        }
    }

    // Maps the layout's views once and hands them to the primary constructor.
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewIdsMap)
    )

    /**
     * Clearing the tags removes the layout's binding markers from the bound views, and the root is
     * then tagged with this binding.
     */
    init {
        btnLogin.setTag(null)
        etUsername.setTag(null)
        rootLayout = bindings[0] as LinearLayout
        rootLayout.setTag(null)
        progressLogin.setTag(null)
        tvError.setTag(null)
        tvFindUsername.setTag(null)
        tvUsernameNote.setTag(null)
        // The tag on the root lets the data binding library find this binding again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Ids 1 and 2 are the clickId values handled in handleClick.
        loginClickListener = ClickListener(this, 1)
        findUsernameClickListener = ClickListener(this, 2)
        // This replaces the initial all-bits value with 0x20, so the first executeBindings sets
        // the listeners and every bound view.
        invalidateAll()
    }

    /**
     * Bit 0x10 is in all three value masks of executeBindings, so a new view model re-registers
     * all three LiveData and refreshes every bound view, but it does not reattach the listeners.
     */
    override fun setViewModel(viewModel: LoginViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        // property id of the viewModel variable
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    /**
     * Bit 0x8 is outside every mask in executeBindings because the activity is only read when a
     * click is handled.
     */
    override fun setActivity(activity: LoginActivity?) {
        this.activity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        // property id of the activity variable
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * True from construction until the first executeBindings, and again after any setter call or
     * observed LiveData change.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Replaces the flags instead of ORing into them; 0x20 alone is enough because every mask in
     * executeBindings includes it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration, and fieldId 0 means the whole
     * value changed. Returning true schedules a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeViewModelIsProgress(fieldId)
            }
            1 -> {
                onChangeViewModelUserName(fieldId)
            }
            2 -> {
                onChangeViewModelErrorMessage(fieldId)
            }
            else -> {
                // Any other id is not registered by this binding, so no rebind is requested.
                false
            }
        }
    }

    /**
     * Non-zero fieldIds are ignored, so only a whole-value change of isProgress sets bit 0x1. The
     * userName and errorMessage handlers below follow the same rule with 0x2 and 0x4.
     */
    private fun onChangeViewModelIsProgress(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelUserName(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelErrorMessage(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Flags are taken and cleared under the lock, so changes that arrive during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Read once into a local, so the whole pass uses one view model even if setViewModel runs
        // during it.
        val viewModel: LoginViewModel? = this.viewModel
        val btnLoginText: String?
        val userNameValue: String?
        val errorMessageValue: String?
        val errorMessageColor: Int
        val progressVisibility: Int
        val errorMessageVisibility: Int
        // 0x37 covers the three LiveData bits, viewModel and full rebind. An activity-only change
        // (0x8) reads no values and updates no views.
        if (dirtyFlags and 0x37L != 0L) {
            // 0x31 means isProgress changed, a new viewModel was set, or a full rebind was
            // requested.
            val progressFlags = dirtyFlags and 0x31L
            // Example: a full rebind has dirtyFlags 0x20, and 0x20 and 0x31 gives 0x20, so this
            // branch runs; a lone userName change (0x2) gives 0 and leaves the progress views
            // alone.
            if (progressFlags != 0L) {
                val viewModelIsProgress = viewModel?.isProgress
                // Re-registering makes the observer follow whichever LiveData the current
                // viewModel holds. With a null viewModel there is no source, and the value falls
                // back below.
                updateLiveDataRegistration(0, viewModelIsProgress)
                // A null viewModel or a null value counts as not loading.
                val isProgress: Boolean = viewModelIsProgress?.value ?: false
                if (progressFlags != 0L) {
                    if (isProgress) {
                        dirtyFlags = dirtyFlags or 0x800L
                        dirtyFlags = dirtyFlags or 0x2000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400L
                        dirtyFlags = dirtyFlags or 0x1000L
                    }
                }
                // Example: isProgress true gives VISIBLE and an empty button label; false or null
                // gives GONE and the sign-in string.
                progressVisibility =
                    if (isProgress) View.VISIBLE else View.GONE
                // While loading, the button text is emptied and the progress bar is shown.
                btnLoginText =
                    if (isProgress) "" else btnLogin.resources.getString(
                        R.string.btn_sign_in
                    )
            } else {
                // These placeholders never reach a view, because the write below uses the same
                // 0x31 mask that skipped this branch.
                btnLoginText = null
                progressVisibility = 0
            }
            // 0x32 means userName changed, a new viewModel was set, or a full rebind was
            // requested.
            if (dirtyFlags and 0x32L != 0L) {
                val viewModelUserName = viewModel?.userName
                updateLiveDataRegistration(1, viewModelUserName)
                // A null viewModel, LiveData or value leaves the text null.
                userNameValue = viewModelUserName?.value
            } else {
                // Never written to a view, because the etUsername write uses the same 0x32 mask.
                userNameValue = null
            }
            // 0x34 means errorMessage changed, a new viewModel was set, or a full rebind was
            // requested.
            val errorFlags = dirtyFlags and 0x34L
            if (errorFlags != 0L) {
                val viewModelErrorMessage = viewModel?.errorMessage
                updateLiveDataRegistration(2, viewModelErrorMessage)
                errorMessageValue = viewModelErrorMessage?.value
                // A null message counts as non-empty, so tvError stays visible and tvUsernameNote turns
                // red. Only "" hides tvError and turns tvUsernameNote green.
                val errorMessageEmpty: Boolean = errorMessageValue?.isEmpty() ?: false
                if (errorFlags != 0L) {
                    if (errorMessageEmpty) {
                        dirtyFlags = dirtyFlags or 0x80L
                        dirtyFlags = dirtyFlags or 0x200L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40L
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                }
                // Example: after a valid click sets errorMessage to "", tvError is GONE and
                // tvUsernameNote uses colorGreen; "Please enter your username." gives VISIBLE and
                // colorRed.
                errorMessageVisibility =
                    if (!errorMessageEmpty) View.VISIBLE else View.GONE
                // The color resource is resolved against tvUsernameNote's own resources.
                errorMessageColor = ViewDataBinding.getColorFromResource(
                    tvUsernameNote,
                    if (errorMessageEmpty) R.color.colorGreen else R.color.colorRed
                )
            } else {
                // These zeros never reach a view, because the error write below uses the same 0x34
                // mask.
                errorMessageValue = null
                errorMessageVisibility = 0
                errorMessageColor = 0
            }
        } else {
            // Reached only on an activity-only change (0x8). No write block below runs then, so
            // these values are unused.
            errorMessageValue = null
            btnLoginText = null
            userNameValue = null
            errorMessageVisibility = 0
            errorMessageColor = 0
            progressVisibility = 0
        }
        // Listeners are set only on a full rebind (0x20), never on value changes.
        if (dirtyFlags and 0x20L != 0L) {
            this.btnLogin.setOnClickListener(this.loginClickListener)
            // The watcher set before is removed first, so repeated full rebinds don't stack
            // watchers on etUsername.
            TextViewBindingAdapter.setTextWatcher(this.etUsername, null, null, null, this.inputChangeListener)
            this.tvFindUsername.setOnClickListener(this.findUsernameClickListener)
        }
        // Each group of views is written only when one of its source bits is set.
        if (dirtyFlags and 0x31L != 0L) {
            // The button label and the progress bar always change together, so the button holds
            // either its text or the spinner.
            TextViewBindingAdapter.setText(
                btnLogin,
                btnLoginText
            )
            progressLogin.setVisibility(progressVisibility)
        }
        if (dirtyFlags and 0x32L != 0L) {
            // Writes the model's text back into the field that the text watcher reads from.
            TextViewBindingAdapter.setText(etUsername, userNameValue)
        }
        if (dirtyFlags and 0x34L != 0L) {
            TextViewBindingAdapter.setText(
                tvError,
                errorMessageValue
            )
            // Visibility and color are written together with the message, so the note color always
            // matches whether tvError is shown.
            tvError.setVisibility(errorMessageVisibility)
            tvUsernameNote.setTextColor(
                errorMessageColor
            )
        }
    }

    /**
     * clickId 1 is login and 2 is find username. Both do nothing while no activity is set.
     */
    override fun handleClick(clickId: Int, view: View?) {
        // Any clickId other than 1 or 2 does nothing.
        when (clickId) {
            1 -> {
                val usernameRead: String?
                val loginViewModel: LoginViewModel
                // Both click ids read the activity at click time, so a later setActivity takes
                // effect without a rebind.
                val loginActivity: LoginActivity? = activity
                if (loginActivity != null) {
                    // The check uses the activity's view model, which may differ from the one
                    // passed to setViewModel.
                    loginViewModel = loginActivity.mLoginViewModel
                    usernameRead = loginViewModel.userName.value
                    // Setting "" clears any earlier error and, through the binding, hides tvError.
                    if (usernameRead.isNullOrEmpty()) {
                        // Example: a null or empty username sets this message, the check below
                        // then sees a non-empty error, and no request is sent.
                        loginViewModel.errorMessage.value = "Please enter your username."
                    } else {
                        loginViewModel.errorMessage.value = ""
                    }
                    // Re-reads the value just written, so this branch runs only when the username
                    // was non-empty.
                    if (loginViewModel.errorMessage.value.isNullOrEmpty()) {
                        // A null application context counts as offline. Only whether an active
                        // network exists is checked, not whether it is connected.
                        val hasNetwork = AppBase.getCurrentApp().applicationContext?.let {
                            val cm =
                                it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                            activeNetwork != null
                        } ?: false
                        if (hasNetwork) {
                            // The progress bar is turned on before the request; nothing here turns
                            // it off.
                            loginActivity.mLoginViewModel.isProgress.value = true
                            // Surrounding spaces are trimmed, so " name " is sent as "name".
                            loginActivity.followService.fetchProfile(
                                loginActivity.mLoginViewModel.userName.value!!.trim(),
                                UserInfoCallback(loginActivity)
                            )
                        } else {
                            // Without a network the user sees a short toast only, and isProgress
                            // is left as it was.
                            Toast.makeText(
                                loginActivity,
                                loginActivity.getString(R.string.msg_no_internet),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
            2 -> {
                val loginActivity: LoginActivity? = activity
                if (loginActivity != null) {
                    // Opens the address held in the findusername string resource through the
                    // activity's openUrl.
                    loginActivity.openUrl(loginActivity.getString(R.string.findusername))
                }
            }
        }
    }

    companion object {
        /**
         * Views with no binding expressions are located by id into slots 7 to 10 of the bindings
         * array.
         */
        val sViewIdsMap: SparseIntArray = SparseIntArray()

        /**
         * Together with slot 0 for the root and slots 1 to 6, these four make up the eleven slots
         * that mapBindings fills.
         */
        init {
            sViewIdsMap.put(R.id.ivTopBar, 7)
            sViewIdsMap.put(R.id.tvWelcome, 8)
            sViewIdsMap.put(R.id.tvUsername, 9)
            sViewIdsMap.put(R.id.viewUsername, 10)
        }
    }
}

/*
 * Holds the login screen's observable state: entered username, error text, progress flag and a
 * login event, each created on first access.
 */
package app.follow2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.core.BaseViewModel

class LoginViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Each lazy initializer comes from a shared provider; userName and loginEvent start with no
     * value, errorMessage with "" and isProgress with false.
     */
    val userName: MutableLiveData<String> by lazy(StringLiveDataProvider.noValueProvider)
    val errorMessage: MutableLiveData<String> by lazy(StringLiveDataProvider.emptyProvider)
    val isProgress: MutableLiveData<Boolean> by lazy(BooleanLiveDataProvider.falseProvider)
    val loginEvent: MutableLiveData<String> by lazy(StringLiveDataProvider.noValueProvider)


    object StringLiveDataProvider {
        val emptyProvider = { MutableLiveData<String>("") }
        val noValueProvider = { MutableLiveData<String>() }
    }

    object BooleanLiveDataProvider {
        val falseProvider = { MutableLiveData<Boolean>(false) }
    }
}

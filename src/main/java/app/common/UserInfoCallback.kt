/*
 * RxJava consumer that casts each item to UserInfo; an item of any other type throws
 * ClassCastException.
 */
package app.common

import com.quavolia.model.UserInfo
import io.reactivex.functions.Consumer

class UserInfoCallback<T : Any>(private val callback: (UserInfo)->Unit) : Consumer<T> {
    override fun accept(t: T) {
        callback(t as UserInfo)
    }

}

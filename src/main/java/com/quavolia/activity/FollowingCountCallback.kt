/*
 * Handles a fetched user by saving it as JSON under user_data_new and then reporting its following
 * count to the callback. The count is 0 when the user or its stats are missing.
 */
package com.quavolia.activity

import com.quavolia.model.UserInfo
import app.common.PrefsHelper

class FollowingCountCallback(
        private val callback: (Int) -> Unit
    ) : Function1<UserInfo?, Unit> {

        override operator fun invoke(result: UserInfo?) {
            if (result != null) {
                PrefsHelper.putJsonValue(
                    "user_data_new",
                    result
                )
                val followings: Int = result.stats?.followingCount ?: 0
                callback(followings)
            } else {
                callback(0)
            }
        }
    }

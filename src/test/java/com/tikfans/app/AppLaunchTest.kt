/*
 * Starts the app from its launcher intent and follows the activities it starts until LoginActivity
 * is in front, the route a user with no saved state must take.
 */
package com.tikfans.app

import com.quavolia.activity.login.LoginActivity
import com.quavolia.activity.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLaunchTest {

    @Test
    fun newUserIsRoutedFromTheLauncherToLogin() {
        val splash = AppRoute.launch<SplashActivity>(AppRoute.launcher())
        assertTrue(AppRoute.follow(splash, LoginActivity::class.java) is LoginActivity)
    }
}

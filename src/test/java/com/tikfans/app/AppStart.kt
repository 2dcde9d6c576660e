/*
 * Follows the launcher's route to LoginActivity, then draws its window into a bitmap and saves it
 * as a PNG; native graphics mode makes the drawing render real pixels.
 */
package com.tikfans.app

import android.graphics.Bitmap
import android.graphics.Canvas
import com.quavolia.activity.login.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric: the Application from the manifest, then the launcher activity
 * by its intent, following the app's own route; prints the activity in front and writes
 * target/app-start.png. Run: mvn -B test -Dtest=AppStart (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val front = AppRoute.follow(AppRoute.launch(AppRoute.launcher()), LoginActivity::class.java)
        println("Activity in front: " + front.javaClass.name)
        val view = front.window.decorView
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect. The target directory must already
        // exist.
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

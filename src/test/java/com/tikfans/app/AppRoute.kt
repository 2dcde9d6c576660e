/*
 * Helpers shared by the tests. launch builds an activity from an intent. idleUntil runs the main
 * looper until a condition holds. follow combines the two to walk the app's route, and parse and
 * password serve the server-side checks.
 */
package com.tikfans.app

import android.app.Activity
import android.content.Intent
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

/**
 * Test helpers: starts activities as Android would (each intent the app starts is launched in turn)
 * while the main looper runs, and talks to the Parse Server on this machine with the master key.
 */
object AppRoute {
    private const val PARSE = "http://127.0.0.1:1337/parse/"

    fun launcher(): Intent =
        RuntimeEnvironment.getApplication().packageManager.getLaunchIntentForPackage("com.tikfans.app")!!

    fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper (100 ms of its clock a step) until [done] holds or [timeoutMs] of real time passes. */
    fun idleUntil(timeoutMs: Long = 20000, done: () -> Boolean): Boolean {
        // The limit is wall-clock time, while each step moves the looper's clock 100 ms. Delayed
        // posts therefore run quickly, and the 20 ms sleep gives work on other threads real time
        // to finish.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        // One last check after the limit, so a condition met during the final sleep still counts.
        return done()
    }

    /** Follows the app's own route from [start]: launches every activity it starts until [type] is in front. */
    fun follow(start: Activity, type: Class<out Activity>, timeoutMs: Long = 30000): Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var front = start
        idleUntil(timeoutMs) {
            // Each poll takes at most one started intent. An intent without a component, such as a
            // view link, is dropped and the front activity stays.
            app.nextStartedActivity?.let { if (it.component != null) front = launch(it) }
            type.isInstance(front)
        }
        // On timeout the last launched activity is returned, so callers check its type themselves.
        return front
    }

    fun parse(method: String, path: String, body: JSONObject? = null): JSONObject {
        val connection = URL(PARSE + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("X-Parse-Application-Id", "tikfans-app")
        // The master key lets the tests write and delete rows whatever the class's access rules.
        connection.setRequestProperty("X-Parse-Master-Key", "tikfans-master")
        connection.setRequestProperty("Content-Type", "application/json")
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        // An error status makes inputStream throw, which fails the calling test.
        return JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
    }

    /** The QuickBlox password the app derives from a user id: MD5 hex, not zero-padded. */
    fun password(id: String): String =
        MessageDigest.getInstance("MD5").digest(id.toByteArray()).joinToString("") { Integer.toHexString(it.toInt() and 0xff) }
}

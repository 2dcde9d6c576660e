/*
 * Wraps SharedPreferences writes and removals for the app's private AppPref file. openPreferences
 * returns that file but does not store it, so callers must assign preferences before using
 * putJsonValue or myPref.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * SharedPreference & Object Helper
 */
object PrefsHelper {
    lateinit var preferences: SharedPreferences

    val myPref: SharedPreferences
        get() = preferences

    fun openPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("AppPref", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun putValue(preferences: SharedPreferences, key: String, value: Any?) {
        // Dispatches on the runtime type. A null value goes through putString, which
        // SharedPreferences treats as a removal, and types such as Double throw. Writes use apply,
        // so they finish asynchronously.
        when (value) {
            is String, null -> preferences.edit().putString(key, value as String?).apply()
            is Int -> preferences.edit().putInt(key, value).apply()
            is Boolean -> preferences.edit().putBoolean(key, value).apply()
            is Float -> preferences.edit().putFloat(key, value).apply()
            is Long -> preferences.edit().putLong(key, value).apply()
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    @JvmStatic
    fun putJsonValue(key: String, value: Any?) {
        // Gson turns a null value into the text null, so the key is stored rather than removed.
        putValue(preferences, key, Gson().toJson(value))
    }

    /**
     * Opens the file from the context rather than the preferences field, so it works before that
     * field is set.
     */
    fun removePreference(context: Context, key: String) {
        openPreferences(context).edit().also {
            it.remove(key)
            it.apply()
        }
    }
}

/**
 * Stored preference values are plain text: this gives the value back, and null as "".
 */
fun String?.decodePrefValue(): String = this ?: ""

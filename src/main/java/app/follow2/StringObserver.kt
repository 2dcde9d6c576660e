/*
 * Observes String LiveData values; the companion holds one shared instance for reuse by callers.
 */
package app.follow2

import androidx.lifecycle.Observer

/**
 * Observer that only reads the length of a non-null value and otherwise ignores it.
 */
class StringObserver : Observer<String> {
    override fun onChanged(it: String?) {

        it?.run {
            val numOfChars = length

        }
    }

    companion object {
        val instance = StringObserver()
    }
}

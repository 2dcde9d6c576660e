/*
 * Gives view models the Application through AndroidViewModel and adds no members of its own.
 */
package app.core

import android.app.Application

import androidx.lifecycle.AndroidViewModel

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

}

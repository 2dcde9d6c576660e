/*
 * Exposes the host BaseActivity's preferences lazily and calls the onViewReady hook, empty by
 * default, on every resume.
 */
package com.welnoto.base

import androidx.fragment.app.Fragment

import app.core.BaseActivity

open class BaseFragment : Fragment() {
    private val baseActivity by lazy { activity as BaseActivity }
    val prefs by lazy { baseActivity.prefs }

    override fun onResume() {
        super.onResume();
        onViewReady()
    }

    open fun onViewReady() {

    }
}

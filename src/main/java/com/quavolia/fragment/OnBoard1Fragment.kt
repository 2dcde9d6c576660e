/*
 * Onboarding page fragment that only hands its layout id to the base class; bindViewModel and
 * onViewReady are left empty.
 */
package com.quavolia.fragment

import app.ui.binding.FragmentOnboarding1Binding
import com.tikfans.app.R
import com.welnoto.base.BaseViewModelFragment

class OnBoard1Fragment : BaseViewModelFragment<FragmentOnboarding1Binding>() {
    override fun getLayoutId() = R.layout.fragment_onboarding_1
    override fun bindViewModel() {

    }

    override fun onViewReady() {

    }
}

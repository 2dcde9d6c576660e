/*
 * Onboarding page fragment that only hands its layout id to the base class; bindViewModel and
 * onViewReady are left empty.
 */
package com.quavolia.fragment

import app.ui.binding.FragmentOnboarding3Binding
import com.tikfans.app.R
import com.welnoto.base.BaseViewModelFragment

class OnBoard3Fragment : BaseViewModelFragment<FragmentOnboarding3Binding>() {
    override fun getLayoutId() = R.layout.fragment_onboarding_3
    override fun bindViewModel() {

    }

    override fun onViewReady() {

    }
}

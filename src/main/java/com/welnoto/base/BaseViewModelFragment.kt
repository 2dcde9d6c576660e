package com.welnoto.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import androidx.databinding.DataBindingUtil

abstract class BaseViewModelFragment<B : ViewDataBinding> : BaseFragment() {

    abstract fun getLayoutId(): Int


    lateinit var binding: B

    /**
     * Should create and configure your Binding instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned view itself.
        binding = DataBindingUtil.inflate(
                inflater, getLayoutId(), container, false)
        return binding.root
    }

    /**
     * Can safely access your Fragment's View's LifecycleOwner and start
     * observing [LiveData][androidx.lifecycle.LiveData]s.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view's lifecycle owner is used so observers stop when the view is destroyed, even
        // though the fragment lives on.
        binding.setLifecycleOwner(viewLifecycleOwner)
        bindViewModel()
    }

    override fun onResume() {
        // BaseFragment.onResume already calls onViewReady once
        super.onResume()
    }

    override fun onViewReady() {

    }

    abstract fun bindViewModel()


}

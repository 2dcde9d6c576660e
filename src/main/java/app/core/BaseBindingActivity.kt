/*
 * Adds data binding to BaseActivity: onCreate inflates the subclass layout into binding, makes the
 * activity its lifecycle owner, then calls setupViews, so subclasses may use binding there.
 */
package app.core

import android.os.Bundle
import android.view.View

import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding

import androidx.databinding.DataBindingUtil

abstract class BaseBindingActivity<B : ViewDataBinding> : BaseActivity() {

    abstract fun getLayoutId(): Int
    lateinit var binding: B

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.setLifecycleOwner(this)
        setupViews()
    }

    abstract fun setupViews()


    /**
     * Keeps its own id-to-view map, used instead of the parent's; lookups behave the same way.
     */
    private var bindingViewCache = HashMap<Int, View?>()


    override fun <T : View?> findCachedView(resId: Int): T {
        var view = bindingViewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            bindingViewCache[resId] = view
        }
        return view as T
    }

}

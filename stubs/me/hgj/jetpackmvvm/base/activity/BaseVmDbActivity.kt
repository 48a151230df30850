// Stand-in for JetpackMvvm's (me.hgj.jetpackmvvm) BaseVmDbActivity: an activity whose content is the
// data-binding layout of its DB type argument and whose view model is its VM type argument.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.inflateBinding
import me.hgj.jetpackmvvm.base.viewModelClass
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    /** Sets up the views; runs once in onCreate after the binding and view model exist. */
    abstract fun initView(savedInstanceState: Bundle?)

    /** Starts observing the view model; runs after [initView]. */
    abstract fun createObserver()

    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = inflateBinding(this, layoutInflater, null)
        mDatabind.lifecycleOwner = this
        setContentView(mDatabind.root)
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(viewModelClass(this)) as VM
        initView(savedInstanceState)
        createObserver()
    }
}

package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.base.inflateBinding
import me.hgj.jetpackmvvm.base.viewModelClass
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A page whose view is the data-binding layout [DB] (or the layout [layoutId] names) and whose view
 * model is [VM]. Once the view exists it runs [initView], then [createObserver], then [initData].
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    lateinit var mActivity: AppCompatActivity

    /** The page's layout; 0 means the layout of the binding class [DB]. */
    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A layoutId() other than 0 wins over the layout of DB.
        mDatabind = if (layoutId() != 0) {
            DataBindingUtil.inflate(inflater, layoutId(), container, false)
        } else {
            inflateBinding(this, inflater, container)
        }
        // The view's lifecycle, not the fragment's, so bindings stop when the view is destroyed
        // while the fragment stays on the back stack.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(viewModelClass(this)) as VM
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    /** Opens [fragment] as a page of its own, over this one. */
    fun startFragment(fragment: Fragment) {
        BaseReplaceFragmentActivity.start(fragment, mActivity)
    }

    /** True once the page can no longer show anything: its view or its activity is gone. */
    fun isPageDestroyed(): Boolean {
        val host = activity
        // isFinishing covers an activity on its way out but not yet destroyed; view == null covers
        // a fragment still added whose view is gone.
        return host == null || host.isFinishing || host.isDestroyed || !isAdded || view == null
    }
}

package com.garrilix.mvvm.base

import androidx.databinding.ViewDataBinding
import com.garrilix.common.utils.DialogUtils
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The project's copy of JetpackMvvm's BaseVmDbFragment: a [BaseDbFragment] page whose view model is
 * [VM] and whose view is the binding [DB], with the checks and the popup builder its pages use.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseDbFragment<VM, DB>() {

    /** True once the page can no longer show anything (see [isPageDestroyed]). */
    fun isPageInvalid(): Boolean = isPageDestroyed()

    /** A popup builder on the page's activity. */
    fun popupBuilder(): XPopup.Builder = DialogUtils.createPopupBuilder(requireActivity())
}

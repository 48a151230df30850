// Stand-in for JetpackMvvm's (me.hgj.jetpackmvvm) BaseViewModel: the ViewModel the app's view models extend.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()

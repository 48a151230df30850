/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.cd.zscdw.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMainSoundViewModel : BaseViewModel() {
}

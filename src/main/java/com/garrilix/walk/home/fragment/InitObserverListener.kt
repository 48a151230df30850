/*
 * State listener for the init observer: state 1 starts the sign-in flow, and other states are
 * ignored.
 */
package com.garrilix.walk.home.fragment

/**
 * fragment内的匿名内部类抽离
 */
/**
 * 初始化状态回调：状态为 1 时进入签到流程。
 */
internal class InitObserverListener internal constructor(
    private val fragment: NewHomeStepFragment
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        if (state == 1) {
            fragment.showSignInFlow()
        }
    }
}

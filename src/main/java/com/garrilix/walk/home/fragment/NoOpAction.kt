/*
 * Stateless callback for any place that needs a () -> Unit that does nothing.
 */
package com.garrilix.walk.home.fragment

/**
 * NewHomeStepFragment内的匿名内部类抽离
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}

/*
 * A RunnableTask that calls fragment.stopAllAnimsOf when run, the same behavior as
 * StopAnimsRunnable.
 */
package com.garrilix.answer.mvvm.ui.fragment

import unnamed.RunnableTask

internal class StopAnimsRunnable2(
    private val fragment: AnswerHomeFragment,
) : RunnableTask() {

    override fun run() {
        fragment.stopAllAnimsOf()
    }
}

/*
 * A RunnableTask that calls fragment.stopAllAnimsOf when run.
 */
package com.garrilix.answer.mvvm.ui.fragment

import unnamed.RunnableTask

internal class StopAnimsRunnable(
    private val fragment: AnswerHomeFragment,
) : RunnableTask() {

    override fun run() {
        fragment.stopAllAnimsOf()
    }
}

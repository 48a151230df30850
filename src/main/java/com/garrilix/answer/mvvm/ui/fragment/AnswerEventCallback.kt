/*
 * Forwards an AnswerEvent's type, value and extra to the fragment view model's handleAnswerEvent.
 * An event is dropped whenever the fragment reports isInvalidState.
 */
package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.common.event.AnswerEvent
import unnamed.Callback

internal class AnswerEventCallback(
    private val fragment: AnswerHomeFragment,
) : Callback<AnswerEvent, Unit> {
    override fun invoke(event: AnswerEvent) {
        if (fragment.isInvalidState()) return
        fragment.mViewModel.handleAnswerEvent(event.type, event.value, event.extra)
    }
}

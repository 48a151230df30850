package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for answer_pass_progress_bar, the challenge's progress on the answer home: levels passed,
 * the bar, the time left and the progress text.
 */
public abstract class AnswerPassProgressBarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvPassedNum;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView tvRemainingTime;
    @NonNull
    public final AppCompatTextView tvProgress;

    /**
     * Views come in the order of slots 1 to 4 in the Impl's id table; slot 2 must be cast to
     * ProgressBar.
     */
    protected AnswerPassProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView tvPassedNum, ProgressBar progressBar, AppCompatTextView tvRemainingTime,
            AppCompatTextView tvProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPassedNum = tvPassedNum;
        this.progressBar = progressBar;
        this.tvRemainingTime = tvRemainingTime;
        this.tvProgress = tvProgress;
    }
}

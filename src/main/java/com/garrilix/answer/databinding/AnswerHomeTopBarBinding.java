package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * Binding for answer_home_top_bar, the answer home's top bar: energy and its next-life time, the
 * withdraw limit and its button, the rules and the music switch.
 */
public abstract class AnswerHomeTopBarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivEnergy;
    @NonNull
    public final AppCompatTextView tvEnergyNum;
    @NonNull
    public final AppCompatTextView tvNextLiveTime;
    @NonNull
    public final AppCompatTextView tvSjjsbTime;
    @NonNull
    public final AppCompatImageView ivMoney;
    @NonNull
    public final AppCompatTextView tvWithdrawLimit;
    @NonNull
    public final AppCompatTextView toTxIv;
    @NonNull
    public final ShapeTextView stvRule;
    @NonNull
    public final FrameLayout ivSwitchBg;
    @NonNull
    public final AppCompatImageView ivMusic;

    /**
     * Views come in the order of slots 1 to 10 in the Impl's id table, and each slot's cast must
     * match its parameter's type.
     */
    protected AnswerHomeTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivEnergy, AppCompatTextView tvEnergyNum, AppCompatTextView tvNextLiveTime,
            AppCompatTextView tvSjjsbTime, AppCompatImageView ivMoney, AppCompatTextView tvWithdrawLimit,
            AppCompatTextView toTxIv, ShapeTextView stvRule, FrameLayout ivSwitchBg, AppCompatImageView ivMusic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEnergy = ivEnergy;
        this.tvEnergyNum = tvEnergyNum;
        this.tvNextLiveTime = tvNextLiveTime;
        this.tvSjjsbTime = tvSjjsbTime;
        this.ivMoney = ivMoney;
        this.tvWithdrawLimit = tvWithdrawLimit;
        this.toTxIv = toTxIv;
        this.stvRule = stvRule;
        this.ivSwitchBg = ivSwitchBg;
        this.ivMusic = ivMusic;
    }
}

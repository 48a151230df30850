package com.garrilix.answer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.databinding.DialogWithdrawSuccessBindingImpl;
import com.garrilix.answer.databinding.DialogTaskWithdrawSuccessBindingImpl;
import com.garrilix.answer.databinding.FragmentAnswerLotteryBindingImpl;
import com.garrilix.answer.databinding.FragmentAnswerQyBindingImpl;
import com.garrilix.answer.databinding.DialogWithdrawAccountBindingImpl;
import com.garrilix.answer.databinding.FragmentUserWalletBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's binding layouts to their binding classes, checking each root's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because the lookup returns 0 for a layout it does not hold, and
     * getDataBinder reads 0 as not this module's.
     */
    private static final int LAYOUT_DIALOGWITHDRAWSUCCESS = 1;
    private static final int LAYOUT_DIALOGTASKWITHDRAWSUCCESS = 2;
    private static final int LAYOUT_FRAGMENTANSWERQY = 3;
    private static final int LAYOUT_FRAGMENTANSWERLOTTERY = 4;
    private static final int LAYOUT_FRAGMENTUSERWALLET = 5;
    private static final int LAYOUT_DIALOGWITHDRAWACCOUNT = 6;

    // the answer home (AnswerHomeFragment) and its popups
    private static final int LAYOUT_FRAMENTANSWERHOME = 7;
    private static final int LAYOUT_ANSWERHOMETOPBAR = 8;
    private static final int LAYOUT_ANSWERPASSPROGRESSBAR = 9;
    private static final int LAYOUT_ITEMROLLINGINFO = 10;
    private static final int LAYOUT_DIALOGANSWERHOMESIGNIN = 11;
    private static final int LAYOUT_DIALOGGAMETASK = 12;
    private static final int LAYOUT_DIALOGRANK = 13;
    private static final int LAYOUT_DIALOGSECURITYVERIFICATION = 14;
    private static final int LAYOUT_DIALOGSELECTWITHDRAWWAY = 15;

    /**
     * Maps a platform layout id to a local id; the capacity of 15 matches the fifteen layouts put
     * below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_success, LAYOUT_DIALOGWITHDRAWSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_task_withdraw_success, LAYOUT_DIALOGTASKWITHDRAWSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_qy, LAYOUT_FRAGMENTANSWERQY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_lottery, LAYOUT_FRAGMENTANSWERLOTTERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_wallet, LAYOUT_FRAGMENTUSERWALLET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_account, LAYOUT_DIALOGWITHDRAWACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_answer_home, LAYOUT_FRAMENTANSWERHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.answer_home_top_bar, LAYOUT_ANSWERHOMETOPBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.answer_pass_progress_bar, LAYOUT_ANSWERPASSPROGRESSBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rolling_info, LAYOUT_ITEMROLLINGINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_answer_home_sign_in, LAYOUT_DIALOGANSWERHOMESIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_task, LAYOUT_DIALOGGAMETASK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rank, LAYOUT_DIALOGRANK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_security_verification, LAYOUT_DIALOGSECURITYVERIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_withdraw_way, LAYOUT_DIALOGSELECTWITHDRAWWAY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get gives 0 for an unknown id, so a layout from another module skips the
        // switch and gets null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root's tag names the layout and its configuration (the _0 suffix); a root
            // without one cannot be bound here and throws.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own layout's exact tag and throws on any other, rather
            // than casting the views of a different layout.
            switch (localizedLayoutId) {
                case LAYOUT_DIALOGWITHDRAWSUCCESS: {
                    if ("layout/dialog_withdraw_success_0".equals(tag)) {
                        return new DialogWithdrawSuccessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw_success is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGTASKWITHDRAWSUCCESS: {
                    if ("layout/dialog_task_withdraw_success_0".equals(tag)) {
                        return new DialogTaskWithdrawSuccessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_task_withdraw_success is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTANSWERQY: {
                    if ("layout/fragment_answer_qy_0".equals(tag)) {
                        return new FragmentAnswerQyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_answer_qy is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTANSWERLOTTERY: {
                    if ("layout/fragment_answer_lottery_0".equals(tag)) {
                        return new FragmentAnswerLotteryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_answer_lottery is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTUSERWALLET: {
                    if ("layout/fragment_user_wallet_0".equals(tag)) {
                        return new FragmentUserWalletBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_wallet is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGWITHDRAWACCOUNT: {
                    if ("layout/dialog_withdraw_account_0".equals(tag)) {
                        return new DialogWithdrawAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw_account is invalid. Received: " + tag);
                }
                case LAYOUT_FRAMENTANSWERHOME: {
                    if ("layout/frament_answer_home_0".equals(tag)) {
                        return new com.garrilix.answer.databinding.FramentAnswerHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for frament_answer_home is invalid. Received: " + tag);
                }
                case LAYOUT_ANSWERHOMETOPBAR: {
                    if ("layout/answer_home_top_bar_0".equals(tag)) {
                        return new com.garrilix.answer.databinding.AnswerHomeTopBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for answer_home_top_bar is invalid. Received: " + tag);
                }
                case LAYOUT_ANSWERPASSPROGRESSBAR: {
                    if ("layout/answer_pass_progress_bar_0".equals(tag)) {
                        return new com.garrilix.answer.databinding.AnswerPassProgressBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for answer_pass_progress_bar is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMROLLINGINFO: {
                    if ("layout/item_rolling_info_0".equals(tag)) {
                        return new com.garrilix.answer.databinding.ItemRollingInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_rolling_info is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGANSWERHOMESIGNIN: {
                    if ("layout/dialog_answer_home_sign_in_0".equals(tag)) {
                        return new com.garrilix.answer.databinding.DialogAnswerHomeSignInBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_answer_home_sign_in is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGGAMETASK: {
                    if ("layout/dialog_game_task_0".equals(tag)) {
                        return new com.garrilix.answer.databinding.DialogGameTaskBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_game_task is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGRANK: {
                    if ("layout/dialog_rank_0".equals(tag)) {
                        return new com.garrilix.answer.databinding.DialogRankBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rank is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGSECURITYVERIFICATION: {
                    if ("layout/dialog_security_verification_0".equals(tag)) {
                        return new com.garrilix.answer.databinding.DialogSecurityVerificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_security_verification is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGSELECTWITHDRAWWAY: {
                    if ("layout/dialog_select_withdraw_way_0".equals(tag)) {
                        return new com.garrilix.answer.databinding.DialogSelectWithdrawWayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_withdraw_way is invalid. Received: " + tag);
                }
            }
        }
        // Null means the layout is not one of this module's; the mappers from collectDependencies
        // may still handle it.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array is not an error and returns null.
        if (views == null || views.length == 0) {
            return null;
        }
        // None of this module's layouts is bound from several roots, so after the tag check this
        // always returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, the same not-found value the layout lookup uses.
        if (tag == null) {
            return 0;
        }
        // The key is the full tag, e.g. "layout/dialog_rank_0", which gives R.layout.dialog_rank.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Null for any id outside 0 to 11.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Mappers of the libraries this module binds against; the capacity of 5 matches the
        // entries added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.example.library_mvvm.DataBinderMapperImpl());
        result.add(new com.garrilix.common.DataBinderMapperImpl());
        result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
        return result;
    }

    /**
     * Must hold the same id and name pairs as BR: twelve entries, ids 0 to 11.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(12);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "errorMessage");
            sKeys.put(2, "listener");
            sKeys.put(3, "loadState");
            sKeys.put(4, "pageState");
            sKeys.put(5, "type");
            sKeys.put(6, "viewModel");
            sKeys.put(7, "fragment");
            sKeys.put(8, "model");
            sKeys.put(9, "userInfo");
            sKeys.put(10, "commonInfo");
            sKeys.put(11, "rankItem");
        }
    }

    /**
     * Tag to layout id; each tag here must equal the one its case in getDataBinder accepts, or a
     * view that passes one check fails the other.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

        static {
            sKeys.put("layout/dialog_withdraw_success_0", R.layout.dialog_withdraw_success);
            sKeys.put("layout/dialog_task_withdraw_success_0", R.layout.dialog_task_withdraw_success);
            sKeys.put("layout/fragment_answer_qy_0", R.layout.fragment_answer_qy);
            sKeys.put("layout/fragment_answer_lottery_0", R.layout.fragment_answer_lottery);
            sKeys.put("layout/fragment_user_wallet_0", R.layout.fragment_user_wallet);
            sKeys.put("layout/dialog_withdraw_account_0", R.layout.dialog_withdraw_account);
            sKeys.put("layout/frament_answer_home_0", R.layout.frament_answer_home);
            sKeys.put("layout/answer_home_top_bar_0", R.layout.answer_home_top_bar);
            sKeys.put("layout/answer_pass_progress_bar_0", R.layout.answer_pass_progress_bar);
            sKeys.put("layout/item_rolling_info_0", R.layout.item_rolling_info);
            sKeys.put("layout/dialog_answer_home_sign_in_0", R.layout.dialog_answer_home_sign_in);
            sKeys.put("layout/dialog_game_task_0", R.layout.dialog_game_task);
            sKeys.put("layout/dialog_rank_0", R.layout.dialog_rank);
            sKeys.put("layout/dialog_security_verification_0", R.layout.dialog_security_verification);
            sKeys.put("layout/dialog_select_withdraw_way_0", R.layout.dialog_select_withdraw_way);
        }
    }
}

package com.garrilix.walk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.ActivityLoginBindingImpl;
import com.garrilix.walk.databinding.DialogRedFallResultBindingImpl;
import com.garrilix.walk.databinding.DialogRedHomeBindingImpl;
import com.garrilix.walk.databinding.FragmentNewDrawVideoBindingImpl;
import com.garrilix.walk.databinding.FragmentRedEnvelopRainFallBindingImpl;
import com.garrilix.walk.databinding.FragmentNineLotteryBindingImpl;
import com.garrilix.walk.databinding.FragmentRedHomeBindingImpl;
import com.garrilix.walk.databinding.ItemAppFlowBindingImpl;
import com.garrilix.walk.databinding.ItemTwoSignIn1BindingImpl;
import com.garrilix.walk.databinding.MainChargeItemLayoutBindingImpl;
import com.garrilix.walk.databinding.DialogBindPayTypeBindingImpl;
import com.garrilix.walk.databinding.DialogConfirmSignInBindingImpl;
import com.garrilix.walk.databinding.DialogEnterAccountBindingImpl;
import com.garrilix.walk.databinding.DialogNewTwoWithdrawSuccessBindingImpl;
import com.garrilix.walk.databinding.DialogTwoNewerSignInBindingImpl;
import com.garrilix.walk.databinding.DialogTargetWithdrawBindingImpl;
import com.garrilix.walk.databinding.FragmentTaskBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's binding layouts to their binding classes, checking each root's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes for the switch below. Each must be unique and above 0, because
     * SparseIntArray.get returns 0 for a layout that is not mapped. Gaps such as 21, 31 and 32 do
     * no harm.
     */
    private static final int LAYOUT_DIALOGREDFALLRESULT = 1;
    private static final int LAYOUT_DIALOGREDHOME = 2;
    private static final int LAYOUT_FRAGMENTNEWDRAWVIDEO = 3;
    private static final int LAYOUT_FRAGMENTREDHOME = 4;
    private static final int LAYOUT_ITEMAPPFLOW = 5;
    private static final int LAYOUT_ITEMTWOSIGNIN1 = 6;
    private static final int LAYOUT_MAINCHARGEITEMLAYOUT = 7;
    private static final int LAYOUT_ACTIVITYLOGIN = 8;
    // pages
    private static final int LAYOUT_FRAGMENTREDENVELOPRAINFALL = 21;
    /**
     * Codes 9 to 14 follow 21 in this list; only their values matter, not their order.
     */
    private static final int LAYOUT_DIALOGBINDPAYTYPE = 9;
    private static final int LAYOUT_DIALOGCONFIRMSIGNIN = 10;
    private static final int LAYOUT_DIALOGENTERACCOUNT = 11;
    private static final int LAYOUT_DIALOGNEWTWOWITHDRAWSUCCESS = 12;
    private static final int LAYOUT_DIALOGTWONEWERSIGNIN = 13;
    private static final int LAYOUT_DIALOGTARGETWITHDRAW = 14;
    // lottery
    private static final int LAYOUT_FRAGMENTNINELOTTERY = 31;
    // task
    private static final int LAYOUT_FRAGMENTTASK = 32;

    /**
     * 14 is only the starting capacity; the array grows to hold the 17 layouts put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

    static {
        // Key is the R.layout id, value the local code. A layout left out gets 0, and this module
        // makes no binding for it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_fall_result, LAYOUT_DIALOGREDFALLRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_home, LAYOUT_DIALOGREDHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_draw_video, LAYOUT_FRAGMENTNEWDRAWVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_home, LAYOUT_FRAGMENTREDHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_flow, LAYOUT_ITEMAPPFLOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_two_sign_in_1, LAYOUT_ITEMTWOSIGNIN1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_charge_item_layout, LAYOUT_MAINCHARGEITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        // pages
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_envelop_rain_fall, LAYOUT_FRAGMENTREDENVELOPRAINFALL);
        // Each layout put here also needs a case in getDataBinder and a tag in
        // InnerLayoutIdLookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bind_pay_type, LAYOUT_DIALOGBINDPAYTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_sign_in, LAYOUT_DIALOGCONFIRMSIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_enter_account, LAYOUT_DIALOGENTERACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_two_withdraw_success, LAYOUT_DIALOGNEWTWOWITHDRAWSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_two_newer_sign_in, LAYOUT_DIALOGTWONEWERSIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_target_withdraw, LAYOUT_DIALOGTARGETWITHDRAW);
        // lottery
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nine_lottery, LAYOUT_FRAGMENTNINELOTTERY);
        // task
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task, LAYOUT_FRAGMENTTASK);
    }

    /**
     * Builds the binding for a layout with a single root view, checking first that the root is the
     * one that layout describes.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // 0 for a layout not in the lookup; the method then returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A mapped layout's root must carry its tag; a missing tag throws RuntimeException,
            // and a wrong one throws IllegalArgumentException below.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No default branch: a code in the lookup without a case here falls through to null.
            switch (localizedLayoutId) {
                case LAYOUT_DIALOGREDFALLRESULT: {
                    // Exact match on the "_0" tag; any other tag for this layout throws rather
                    // than building the wrong binding class.
                    if ("layout/dialog_red_fall_result_0".equals(tag)) {
                        return new DialogRedFallResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_red_fall_result is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGREDHOME: {
                    if ("layout/dialog_red_home_0".equals(tag)) {
                        return new DialogRedHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_red_home is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNEWDRAWVIDEO: {
                    if ("layout/fragment_new_draw_video_0".equals(tag)) {
                        return new FragmentNewDrawVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_draw_video is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTREDENVELOPRAINFALL: {
                    if ("layout/fragment_red_envelop_rain_fall_0".equals(tag)) {
                        return new FragmentRedEnvelopRainFallBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_red_envelop_rain_fall is invalid. Received: " + tag);
                }
                // lottery
                case LAYOUT_FRAGMENTNINELOTTERY: {
                    if ("layout/fragment_nine_lottery_0".equals(tag)) {
                        return new FragmentNineLotteryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_nine_lottery is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTREDHOME: {
                    if ("layout/fragment_red_home_0".equals(tag)) {
                        return new FragmentRedHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_red_home is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMAPPFLOW: {
                    if ("layout/item_app_flow_0".equals(tag)) {
                        return new ItemAppFlowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_app_flow is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMTWOSIGNIN1: {
                    if ("layout/item_two_sign_in_1_0".equals(tag)) {
                        return new ItemTwoSignIn1BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_two_sign_in_1 is invalid. Received: " + tag);
                }
                case LAYOUT_MAINCHARGEITEMLAYOUT: {
                    if ("layout/main_charge_item_layout_0".equals(tag)) {
                        return new MainChargeItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_charge_item_layout is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGBINDPAYTYPE: {
                    if ("layout/dialog_bind_pay_type_0".equals(tag)) {
                        return new DialogBindPayTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_bind_pay_type is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGCONFIRMSIGNIN: {
                    if ("layout/dialog_confirm_sign_in_0".equals(tag)) {
                        return new DialogConfirmSignInBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_confirm_sign_in is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGENTERACCOUNT: {
                    if ("layout/dialog_enter_account_0".equals(tag)) {
                        return new DialogEnterAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_enter_account is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGNEWTWOWITHDRAWSUCCESS: {
                    if ("layout/dialog_new_two_withdraw_success_0".equals(tag)) {
                        return new DialogNewTwoWithdrawSuccessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_new_two_withdraw_success is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGTWONEWERSIGNIN: {
                    if ("layout/dialog_two_newer_sign_in_0".equals(tag)) {
                        return new DialogTwoNewerSignInBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_two_newer_sign_in is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGTARGETWITHDRAW: {
                    if ("layout/dialog_target_withdraw_0".equals(tag)) {
                        return new DialogTargetWithdrawBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_target_withdraw is invalid. Received: " + tag);
                }
                // Every case follows the same rule: the exact tag gives the binding, anything else
                // throws.
                case LAYOUT_FRAGMENTTASK: {
                    if ("layout/fragment_task_0".equals(tag)) {
                        return new FragmentTaskBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_task is invalid. Received: " + tag);
                }
            }
        }
        // Null means this module makes no binding for the layout.
        return null;
    }

    /**
     * Form for a layout with several root views; views[0] holds the tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty input gives null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the tag's presence is checked: a mapped layout without one throws, but even a
        // tagged one gets null, as no case builds a binding from several roots.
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
        // Null or unknown tags give 0, meaning no layout.
        if (tag == null) {
            return 0;
        }
        // Must hold the same tags the switch checks; a tag in the switch but missing here makes
        // this return 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Null for an id not in InnerBrLookup.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 5 for the five mappers below. Layouts of those libraries and modules are bound
        // through their own mappers, not this one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.example.library_mvvm.DataBinderMapperImpl());
        result.add(new com.garrilix.common.DataBinderMapperImpl());
        result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Capacity 5 for the five ids in BR.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(5);

        static {
            // Keys and names must match BR exactly; a variable added there needs an entry here.
            sKeys.put(0, "_all");
            sKeys.put(1, "dialog");
            sKeys.put(2, "enabled");
            sKeys.put(3, "taskItem");
            sKeys.put(4, "taskStatus");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * 14 is only the starting capacity; the map resizes for the 17 tags below.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

        static {
            // Tag to R.layout id, the reverse of the tag checks in getDataBinder.
            sKeys.put("layout/dialog_red_fall_result_0", R.layout.dialog_red_fall_result);
            sKeys.put("layout/dialog_red_home_0", R.layout.dialog_red_home);
            sKeys.put("layout/fragment_new_draw_video_0", R.layout.fragment_new_draw_video);
            sKeys.put("layout/fragment_red_home_0", R.layout.fragment_red_home);
            sKeys.put("layout/item_app_flow_0", R.layout.item_app_flow);
            sKeys.put("layout/item_two_sign_in_1_0", R.layout.item_two_sign_in_1);
            sKeys.put("layout/main_charge_item_layout_0", R.layout.main_charge_item_layout);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            // pages
            sKeys.put("layout/fragment_red_envelop_rain_fall_0", R.layout.fragment_red_envelop_rain_fall);
            sKeys.put("layout/dialog_bind_pay_type_0", R.layout.dialog_bind_pay_type);
            sKeys.put("layout/dialog_confirm_sign_in_0", R.layout.dialog_confirm_sign_in);
            sKeys.put("layout/dialog_enter_account_0", R.layout.dialog_enter_account);
            sKeys.put("layout/dialog_new_two_withdraw_success_0", R.layout.dialog_new_two_withdraw_success);
            sKeys.put("layout/dialog_two_newer_sign_in_0", R.layout.dialog_two_newer_sign_in);
            sKeys.put("layout/dialog_target_withdraw_0", R.layout.dialog_target_withdraw);
            // lottery
            sKeys.put("layout/fragment_nine_lottery_0", R.layout.fragment_nine_lottery);
            // task
            sKeys.put("layout/fragment_task_0", R.layout.fragment_task);
        }
    }
}

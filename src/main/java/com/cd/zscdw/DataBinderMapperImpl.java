/*
 * Resolves Android data-binding classes for this module's 29 layouts, working in two directions.
 * getLayoutId turns a root view's tag string such as "layout/fragment_tool_home_0" into an
 * R.layout id through InnerLayoutIdLookup. getDataBinder turns an R.layout id into a small
 * internal number through INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag against the expected
 * string and constructs the matching binding class. convertBrIdToString maps numeric
 * binding-variable ids back to their names, and collectDependencies names the mappers of other
 * modules so their layouts can be resolved too. All three tables are filled by static initializers
 * and only read afterwards, so they must list the same layouts and stay in step with the switch.
 */
package com.cd.zscdw;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.databinding.ActivityToolMain1BindingImpl;
import com.cd.zscdw.databinding.DialogHomeSetBindingImpl;
import com.cd.zscdw.databinding.FragmentLogOutBindingImpl;
import com.cd.zscdw.databinding.FragmentToolBroadcastSetBindingImpl;
import com.cd.zscdw.databinding.FragmentToolChargeAnimBindingImpl;
import com.cd.zscdw.databinding.FragmentToolFindBindingImpl;
import com.cd.zscdw.databinding.FragmentToolHomeBindingImpl;
import com.cd.zscdw.databinding.FragmentToolLightBindingImpl;
import com.cd.zscdw.databinding.FragmentToolLingdongBindingImpl;
import com.cd.zscdw.databinding.FragmentToolSettingNewBindingImpl;
import com.cd.zscdw.databinding.HomeBatteryRlLayoutBindingImpl;
import com.cd.zscdw.databinding.HomeBatteryStatusLayoutBindingImpl;
import com.cd.zscdw.databinding.HomeBatterySyLayoutBindingImpl;
import com.cd.zscdw.databinding.HomeBatteryTimeLayoutBindingImpl;
import com.cd.zscdw.databinding.ItemToolLightAppBindingImpl;
import com.cd.zscdw.databinding.ItemToolLightFrequencyBindingImpl;
import com.cd.zscdw.databinding.ItemToolLightNumBindingImpl;
import com.cd.zscdw.databinding.SwitchButtonLayoutBindingImpl;
import com.cd.zscdw.databinding.ToolAboutUsFragmentBindingImpl;
import com.cd.zscdw.databinding.ToolFragmentLocalSoundBindingImpl;
import com.cd.zscdw.databinding.ToolFragmentMainSoundBindingImpl;
import com.cd.zscdw.databinding.ToolFragmentOnlineSoundBindingImpl;
import com.cd.zscdw.databinding.ToolFragmentSelectSoundBindingImpl;
import com.cd.zscdw.databinding.ToolFragmentUserBindingImpl;
import com.cd.zscdw.databinding.ToolFragmentVideoDetailBindingImpl;
import com.cd.zscdw.databinding.ToolFragmentVideoListBindingImpl;
import com.cd.zscdw.databinding.ToolFragmentVideoTypeBindingImpl;
import com.cd.zscdw.databinding.ToolFragmentVideoTypeListBindingImpl;
import com.cd.zscdw.databinding.ToolItemFindBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the data-binding runtime can ask it for bindings. For
 * layouts it does not list, it returns null or 0 instead of throwing, which marks the layout as
 * belonging elsewhere.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal layout numbers run from 1 to 29 with no gaps, and none is 0, because
     * SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as "not one of
     * these layouts". Adding a layout needs a new constant here, an entry in both lookup tables
     * and a new switch case.
     */
    private static final int LAYOUT_ACTIVITYTOOLMAIN1 = 1;

    private static final int LAYOUT_DIALOGHOMESET = 2;

    private static final int LAYOUT_FRAGMENTLOGOUT = 3;

    private static final int LAYOUT_FRAGMENTTOOLBROADCASTSET = 4;

    private static final int LAYOUT_FRAGMENTTOOLCHARGEANIM = 5;

    private static final int LAYOUT_FRAGMENTTOOLFIND = 6;

    private static final int LAYOUT_FRAGMENTTOOLHOME = 7;

    private static final int LAYOUT_FRAGMENTTOOLLIGHT = 8;

    private static final int LAYOUT_FRAGMENTTOOLLINGDONG = 9;

    private static final int LAYOUT_FRAGMENTTOOLSETTINGNEW = 10;

    private static final int LAYOUT_HOMEBATTERYRLLAYOUT = 11;

    private static final int LAYOUT_HOMEBATTERYSTATUSLAYOUT = 12;

    private static final int LAYOUT_HOMEBATTERYSYLAYOUT = 13;

    private static final int LAYOUT_HOMEBATTERYTIMELAYOUT = 14;

    private static final int LAYOUT_ITEMTOOLLIGHTAPP = 15;

    private static final int LAYOUT_ITEMTOOLLIGHTFREQUENCY = 16;

    private static final int LAYOUT_ITEMTOOLLIGHTNUM = 17;

    private static final int LAYOUT_SWITCHBUTTONLAYOUT = 18;

    private static final int LAYOUT_TOOLABOUTUSFRAGMENT = 19;

    private static final int LAYOUT_TOOLFRAGMENTLOCALSOUND = 20;

    private static final int LAYOUT_TOOLFRAGMENTMAINSOUND = 21;

    private static final int LAYOUT_TOOLFRAGMENTONLINESOUND = 22;

    private static final int LAYOUT_TOOLFRAGMENTSELECTSOUND = 23;

    private static final int LAYOUT_TOOLFRAGMENTUSER = 24;

    private static final int LAYOUT_TOOLFRAGMENTVIDEODETAIL = 25;

    private static final int LAYOUT_TOOLFRAGMENTVIDEOLIST = 26;

    private static final int LAYOUT_TOOLFRAGMENTVIDEOTYPE = 27;

    private static final int LAYOUT_TOOLFRAGMENTVIDEOTYPELIST = 28;

    private static final int LAYOUT_TOOLITEMFIND = 29;

    /**
     * Keys are R.layout resource ids and values are the internal numbers above. The initial
     * capacity of 29 equals the number of entries put in the static block, so the table is sized
     * for them from the start.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

    static {
        // Runs once when the class loads, before any getDataBinder call can read the table. A
        // layout left out here falls through to the final return null in both getDataBinder
        // overloads, even if it has a switch case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool_main1, LAYOUT_ACTIVITYTOOLMAIN1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_set, LAYOUT_DIALOGHOMESET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_out, LAYOUT_FRAGMENTLOGOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_broadcast_set, LAYOUT_FRAGMENTTOOLBROADCASTSET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_charge_anim, LAYOUT_FRAGMENTTOOLCHARGEANIM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_find, LAYOUT_FRAGMENTTOOLFIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_home, LAYOUT_FRAGMENTTOOLHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_light, LAYOUT_FRAGMENTTOOLLIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_lingdong, LAYOUT_FRAGMENTTOOLLINGDONG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_setting_new, LAYOUT_FRAGMENTTOOLSETTINGNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_battery_rl_layout, LAYOUT_HOMEBATTERYRLLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_battery_status_layout, LAYOUT_HOMEBATTERYSTATUSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_battery_sy_layout, LAYOUT_HOMEBATTERYSYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_battery_time_layout, LAYOUT_HOMEBATTERYTIMELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tool_light_app, LAYOUT_ITEMTOOLLIGHTAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tool_light_frequency, LAYOUT_ITEMTOOLLIGHTFREQUENCY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tool_light_num, LAYOUT_ITEMTOOLLIGHTNUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.switch_button_layout, LAYOUT_SWITCHBUTTONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_about_us_fragment, LAYOUT_TOOLABOUTUSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_local_sound, LAYOUT_TOOLFRAGMENTLOCALSOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_main_sound, LAYOUT_TOOLFRAGMENTMAINSOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_online_sound, LAYOUT_TOOLFRAGMENTONLINESOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_select_sound, LAYOUT_TOOLFRAGMENTSELECTSOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_user, LAYOUT_TOOLFRAGMENTUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_detail, LAYOUT_TOOLFRAGMENTVIDEODETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_list, LAYOUT_TOOLFRAGMENTVIDEOLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_type, LAYOUT_TOOLFRAGMENTVIDEOTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_type_list, LAYOUT_TOOLFRAGMENTVIDEOTYPELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_item_find, LAYOUT_TOOLITEMFIND);
    }

    /**
     * Builds a fresh list on each call holding the mappers of eight other modules and libraries,
     * so bindings for layouts declared there are found through those mappers rather than through
     * this class.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 8 matches the eight add calls below, and the list keeps the order in
        // which they are added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.common.withdraw.DataBinderMapperImpl());
        result.add(new com.example.library_mvvm.DataBinderMapperImpl());
        result.add(new com.garrilix.answer.DataBinderMapperImpl());
        result.add(new com.garrilix.common.DataBinderMapperImpl());
        result.add(new com.garrilix.walk.DataBinderMapperImpl());
        result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
        return result;
    }

    /**
     * Single-root path. For example, layoutId R.layout.tool_item_find maps to internal 29; the
     * root tag must then equal "layout/tool_item_find_0", and a ToolItemFindBindingImpl wrapping
     * that view is returned. A layout id not in the table skips the tag check and yields null,
     * while a known id with a missing or different tag throws instead of returning null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // get returns 0 for any key that was never put, which is why no internal number is 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to belong here, so views of other
            // modules' layouts are never required to carry one.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag cannot be matched to a binding. It fails
                // loudly here, because returning null would read as "not my layout".
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with the one string listed for that layout in
            // InnerLayoutIdLookup. Every expected tag ends in "_0", so a tag with any other suffix
            // is rejected.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYTOOLMAIN1: {
                    // equals is called on the literal and tag is typed Object, so a tag that is
                    // not a String just fails the comparison and raises no ClassCastException.
                    if ("layout/activity_tool_main1_0".equals(tag)) {
                        return new ActivityToolMain1BindingImpl(component, view);
                    }
                    // The message includes the received tag, so a wrong tag on the root can be
                    // told apart from a missing one, which raised RuntimeException above.
                    throw new IllegalArgumentException("The tag for activity_tool_main1 is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGHOMESET: {
                    if ("layout/dialog_home_set_0".equals(tag)) {
                        return new DialogHomeSetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_home_set is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLOGOUT: {
                    if ("layout/fragment_log_out_0".equals(tag)) {
                        return new FragmentLogOutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_log_out is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTOOLBROADCASTSET: {
                    if ("layout/fragment_tool_broadcast_set_0".equals(tag)) {
                        return new FragmentToolBroadcastSetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tool_broadcast_set is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTOOLCHARGEANIM: {
                    if ("layout/fragment_tool_charge_anim_0".equals(tag)) {
                        return new FragmentToolChargeAnimBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tool_charge_anim is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTOOLFIND: {
                    if ("layout/fragment_tool_find_0".equals(tag)) {
                        return new FragmentToolFindBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tool_find is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTOOLHOME: {
                    if ("layout/fragment_tool_home_0".equals(tag)) {
                        return new FragmentToolHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tool_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTOOLLIGHT: {
                    if ("layout/fragment_tool_light_0".equals(tag)) {
                        return new FragmentToolLightBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tool_light is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTOOLLINGDONG: {
                    if ("layout/fragment_tool_lingdong_0".equals(tag)) {
                        return new FragmentToolLingdongBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tool_lingdong is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTOOLSETTINGNEW: {
                    if ("layout/fragment_tool_setting_new_0".equals(tag)) {
                        return new FragmentToolSettingNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tool_setting_new is invalid. Received: " + tag);
                }
                // The four home_battery layouts, internal numbers 11 to 14, each have their own
                // tag and binding class. A view inflated from one of them is rejected if it is
                // passed with another's layout id.
                case  LAYOUT_HOMEBATTERYRLLAYOUT: {
                    if ("layout/home_battery_rl_layout_0".equals(tag)) {
                        return new HomeBatteryRlLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_battery_rl_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEBATTERYSTATUSLAYOUT: {
                    if ("layout/home_battery_status_layout_0".equals(tag)) {
                        return new HomeBatteryStatusLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_battery_status_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEBATTERYSYLAYOUT: {
                    if ("layout/home_battery_sy_layout_0".equals(tag)) {
                        return new HomeBatterySyLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_battery_sy_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEBATTERYTIMELAYOUT: {
                    if ("layout/home_battery_time_layout_0".equals(tag)) {
                        return new HomeBatteryTimeLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_battery_time_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTOOLLIGHTAPP: {
                    if ("layout/item_tool_light_app_0".equals(tag)) {
                        return new ItemToolLightAppBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_tool_light_app is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTOOLLIGHTFREQUENCY: {
                    if ("layout/item_tool_light_frequency_0".equals(tag)) {
                        return new ItemToolLightFrequencyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_tool_light_frequency is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTOOLLIGHTNUM: {
                    if ("layout/item_tool_light_num_0".equals(tag)) {
                        return new ItemToolLightNumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_tool_light_num is invalid. Received: " + tag);
                }
                case  LAYOUT_SWITCHBUTTONLAYOUT: {
                    if ("layout/switch_button_layout_0".equals(tag)) {
                        return new SwitchButtonLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for switch_button_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLABOUTUSFRAGMENT: {
                    if ("layout/tool_about_us_fragment_0".equals(tag)) {
                        return new ToolAboutUsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_about_us_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTLOCALSOUND: {
                    if ("layout/tool_fragment_local_sound_0".equals(tag)) {
                        return new ToolFragmentLocalSoundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_local_sound is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTMAINSOUND: {
                    if ("layout/tool_fragment_main_sound_0".equals(tag)) {
                        return new ToolFragmentMainSoundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_main_sound is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTONLINESOUND: {
                    if ("layout/tool_fragment_online_sound_0".equals(tag)) {
                        return new ToolFragmentOnlineSoundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_online_sound is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTSELECTSOUND: {
                    if ("layout/tool_fragment_select_sound_0".equals(tag)) {
                        return new ToolFragmentSelectSoundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_select_sound is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTUSER: {
                    if ("layout/tool_fragment_user_0".equals(tag)) {
                        return new ToolFragmentUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_user is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTVIDEODETAIL: {
                    if ("layout/tool_fragment_video_detail_0".equals(tag)) {
                        return new ToolFragmentVideoDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_video_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTVIDEOLIST: {
                    if ("layout/tool_fragment_video_list_0".equals(tag)) {
                        return new ToolFragmentVideoListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_video_list is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTVIDEOTYPE: {
                    if ("layout/tool_fragment_video_type_0".equals(tag)) {
                        return new ToolFragmentVideoTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_video_type is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTVIDEOTYPELIST: {
                    if ("layout/tool_fragment_video_type_list_0".equals(tag)) {
                        return new ToolFragmentVideoTypeListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_video_type_list is invalid. Received: " + tag);
                }
                // Internal number 29 is the highest in use, so a layout added after this one would
                // take 30 and need the same three-part registration.
                case  LAYOUT_TOOLITEMFIND: {
                    if ("layout/tool_item_find_0".equals(tag)) {
                        return new ToolItemFindBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_item_find is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every case
        // from 1 to 29 either returns or throws. The null tells the caller that this mapper has no
        // binding for the layout.
        return null;
    }

    /**
     * Multi-root path, called with the several top-level views of one layout. It only checks that
     * views[0] carries a tag when the layout is known. No case here constructs a binding, so it
     * returns null whenever it does not throw.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty input returns null before any lookup, so views[0] below is never read from
        // an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same table as the single-view overload, so unknown ids give 0 here too and skip
        // the tag check.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected; the tags of the other views are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Also reached for unknown layout ids, as in the single-view overload.
        return null;
    }

    /**
     * Reverse of the tag check: a tag such as "layout/dialog_home_set_0" yields
     * R.layout.dialog_home_set, while null or an unlisted tag yields 0. That is the same no-match
     * value INTERNAL_LAYOUT_ID_LOOKUP gives, and getDataBinder turns it into null.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 directly. The map holds no null key, so this matches what the
        // lookup would give, without the lookup.
        if (tag == null) {
            return 0;
        }
        // The Integer is checked for null before unboxing, because unboxing a missing entry would
        // throw NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding-variable id into its name. For example, 15 gives "vm" and 2 gives "click",
     * matching BrIds.vm and BrIds.click. Any id outside 0 to 16 gives null, because
     * SparseArray.get returns null for absent keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holder class. Its table is built when sKeys is first accessed, not when DataBinderMapperImpl
     * loads, so it stays unbuilt unless convertBrIdToString is called.
     */
    private static class InnerBrLookup {
        /**
         * The ids 0 through 16 are dense, so the 17 entries exactly fill the initial capacity.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(17);

        static {
            // Entries are listed in id order. Each id must equal the number the bindings use for
            // that variable, as BrIds does for 0, 2 and 15, because a shifted id would return the
            // wrong name.
            sKeys.put(0, "_all");
            sKeys.put(1, "callback");
            sKeys.put(2, "click");
            sKeys.put(3, "controller");
            sKeys.put(4, "errorDes");
            sKeys.put(5, "errorDescription");
            sKeys.put(6, "index");
            sKeys.put(7, "isOpen");
            sKeys.put(8, "item");
            sKeys.put(9, "mResource");
            sKeys.put(10, "mWithdrawWay");
            sKeys.put(11, "resource");
            sKeys.put(12, "seeVideo");
            sKeys.put(13, "type");
            sKeys.put(14, "userRankBean");
            // This pairing of 15 with "vm" is the same as the BrIds.vm constant, so the two must
            // change together.
            sKeys.put(15, "vm");
            sKeys.put(16, "withdrawWay");
        }
    }

    /**
     * Holder for the tag-to-layout table read by getLayoutId; like InnerBrLookup, it is built on
     * first use. Each key is the exact tag string that getDataBinder compares against. If a key
     * changes here but its switch case does not, getLayoutId and getDataBinder disagree about that
     * layout.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Values are R.layout ids, not the internal numbers, because getLayoutId returns the
         * resource id, which is what INTERNAL_LAYOUT_ID_LOOKUP is keyed by.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

        static {
            // Each tag is "layout/" plus the layout name plus "_0". This entry pairs
            // "layout/activity_tool_main1_0" with R.layout.activity_tool_main1, the same pair
            // checked by the first switch case.
            sKeys.put("layout/activity_tool_main1_0", R.layout.activity_tool_main1);
            sKeys.put("layout/dialog_home_set_0", R.layout.dialog_home_set);
            sKeys.put("layout/fragment_log_out_0", R.layout.fragment_log_out);
            sKeys.put("layout/fragment_tool_broadcast_set_0", R.layout.fragment_tool_broadcast_set);
            sKeys.put("layout/fragment_tool_charge_anim_0", R.layout.fragment_tool_charge_anim);
            sKeys.put("layout/fragment_tool_find_0", R.layout.fragment_tool_find);
            sKeys.put("layout/fragment_tool_home_0", R.layout.fragment_tool_home);
            sKeys.put("layout/fragment_tool_light_0", R.layout.fragment_tool_light);
            sKeys.put("layout/fragment_tool_lingdong_0", R.layout.fragment_tool_lingdong);
            sKeys.put("layout/fragment_tool_setting_new_0", R.layout.fragment_tool_setting_new);
            sKeys.put("layout/home_battery_rl_layout_0", R.layout.home_battery_rl_layout);
            sKeys.put("layout/home_battery_status_layout_0", R.layout.home_battery_status_layout);
            sKeys.put("layout/home_battery_sy_layout_0", R.layout.home_battery_sy_layout);
            sKeys.put("layout/home_battery_time_layout_0", R.layout.home_battery_time_layout);
            sKeys.put("layout/item_tool_light_app_0", R.layout.item_tool_light_app);
            sKeys.put("layout/item_tool_light_frequency_0", R.layout.item_tool_light_frequency);
            sKeys.put("layout/item_tool_light_num_0", R.layout.item_tool_light_num);
            sKeys.put("layout/switch_button_layout_0", R.layout.switch_button_layout);
            sKeys.put("layout/tool_about_us_fragment_0", R.layout.tool_about_us_fragment);
            sKeys.put("layout/tool_fragment_local_sound_0", R.layout.tool_fragment_local_sound);
            sKeys.put("layout/tool_fragment_main_sound_0", R.layout.tool_fragment_main_sound);
            sKeys.put("layout/tool_fragment_online_sound_0", R.layout.tool_fragment_online_sound);
            sKeys.put("layout/tool_fragment_select_sound_0", R.layout.tool_fragment_select_sound);
            sKeys.put("layout/tool_fragment_user_0", R.layout.tool_fragment_user);
            sKeys.put("layout/tool_fragment_video_detail_0", R.layout.tool_fragment_video_detail);
            sKeys.put("layout/tool_fragment_video_list_0", R.layout.tool_fragment_video_list);
            sKeys.put("layout/tool_fragment_video_type_0", R.layout.tool_fragment_video_type);
            sKeys.put("layout/tool_fragment_video_type_list_0", R.layout.tool_fragment_video_type_list);
            // This is the 29th entry, one for each internal number. A layout listed in
            // INTERNAL_LAYOUT_ID_LOOKUP but not here would still bind by id, but getLayoutId would
            // return 0 for its tag.
            sKeys.put("layout/tool_item_find_0", R.layout.tool_item_find);
        }
    }
}

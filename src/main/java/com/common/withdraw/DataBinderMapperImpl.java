/*
 * Maps this module's layout resource ids to their binding classes for the data binding library. A
 * layout id is first turned into a small local constant through sLayoutResults. The view's tag is
 * then checked against the expected "layout/<name>_0" string before the matching BindingImpl is
 * built. getLayoutId does the reverse lookup from tag to layout id, and convertBrIdToString names
 * bindable variable ids. collectDependencies lists the mappers of other libraries, which handle
 * layouts this mapper does not know.
 */
package com.common.withdraw;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;
import com.common.withdraw.databinding.DialogWithdrawBindPayBindingImpl;
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBindingImpl;
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBindingImpl;
import com.common.withdraw.databinding.DialogWithdrawTipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGWITHDRAWBINDPAY = 1;

  private static final int LAYOUT_DIALOGWITHDRAWSELECTPAYTYPE = 2;

  private static final int LAYOUT_DIALOGWITHDRAWSUCCESSNEW = 3;

  private static final int LAYOUT_DIALOGWITHDRAWTIP = 4;

  /**
   * Keyed by layout resource id and valued by the local constants 1 to 4; the capacity of 4
   * matches the four entries below.
   */
  private static final SparseIntArray sLayoutResults = new SparseIntArray(4);

  static {
    sLayoutResults.put(R.layout.dialog_withdraw_bind_pay, LAYOUT_DIALOGWITHDRAWBINDPAY);
    sLayoutResults.put(R.layout.dialog_withdraw_select_pay_type, LAYOUT_DIALOGWITHDRAWSELECTPAYTYPE);
    sLayoutResults.put(R.layout.dialog_withdraw_success_new, LAYOUT_DIALOGWITHDRAWSUCCESSNEW);
    sLayoutResults.put(R.layout.dialog_withdraw_tip, LAYOUT_DIALOGWITHDRAWTIP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so a layout outside this module yields 0 and
    // the method returns null, leaving the id to another mapper. Example:
    // R.layout.dialog_withdraw_tip maps to 4, the tag must be "layout/dialog_withdraw_tip_0", and
    // a DialogWithdrawTipBindingImpl is returned.
    int localizedLayoutId = sLayoutResults.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so this fails loudly instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGWITHDRAWBINDPAY: {
          if ("layout/dialog_withdraw_bind_pay_0".equals(tag)) {
            return new DialogWithdrawBindPayBindingImpl(component, view);
          }
          // A tag that differs from the expected string, such as one from another layout, raises
          // this error instead of binding the wrong view tree.
          throw new IllegalArgumentException("The tag for dialog_withdraw_bind_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWSELECTPAYTYPE: {
          if ("layout/dialog_withdraw_select_pay_type_0".equals(tag)) {
            return new DialogWithdrawSelectPayTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_select_pay_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWSUCCESSNEW: {
          if ("layout/dialog_withdraw_success_new_0".equals(tag)) {
            return new DialogWithdrawSuccessNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_success_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWTIP: {
          if ("layout/dialog_withdraw_tip_0".equals(tag)) {
            return new DialogWithdrawTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_tip is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is
    // always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sLayoutResults.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout is registered for the multi-root form. A known id with a tagged first view
      // therefore still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, so callers treat 0 as not found. Example:
    // "layout/dialog_withdraw_tip_0" returns R.layout.dialog_withdraw_tip.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id not listed in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each dependency mapper covers its own library's layouts; the capacity of 5 matches the five
    // mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class, so the table is built only when convertBrIdToString first reads it;
   * ids 0 to 5 map to the names below and any other id maps to null.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "controller");
      sKeys.put(3, "errorDescription");
      sKeys.put(4, "resource");
      sKeys.put(5, "type");
    }
  }

  /**
   * Reverse of sLayoutResults' keys, from tag string to layout resource id, built on the first
   * call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/dialog_withdraw_bind_pay_0", com.common.withdraw.R.layout.dialog_withdraw_bind_pay);
      sKeys.put("layout/dialog_withdraw_select_pay_type_0", com.common.withdraw.R.layout.dialog_withdraw_select_pay_type);
      sKeys.put("layout/dialog_withdraw_success_new_0", com.common.withdraw.R.layout.dialog_withdraw_success_new);
      sKeys.put("layout/dialog_withdraw_tip_0", com.common.withdraw.R.layout.dialog_withdraw_tip);
    }
  }
}

// Stand-in for TitleBar's com.hjq.bar.OnTitleBarListener (com.github.getActivity:TitleBar, not served):
// the callback a TitleBar calls when its left (back) view is clicked.
package com.hjq.bar;

public interface OnTitleBarListener {

    default void onLeftClick(TitleBar titleBar) {
    }
}

// Stand-in for XPopup's com.lxj.xpopup.enums.PopupAnimation (com.github.li-xiaojun:XPopup, not served):
// how a popup's content comes on screen.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateFromBottom
}

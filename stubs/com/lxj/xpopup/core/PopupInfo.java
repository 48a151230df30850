// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (com.github.li-xiaojun:XPopup, not served):
// the options an XPopup.Builder gives the popup it shows.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public PopupAnimation popupAnimation;
    public int maxWidth;
    public int maxHeight;
    public XPopupCallback xPopupCallback;
}

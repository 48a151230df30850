// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnConfirmListener (com.github.li-xiaojun:XPopup,
// not served): called when a confirm popup's confirm button is clicked.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}

// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnCancelListener (com.github.li-xiaojun:XPopup,
// not served): called when a confirm popup's cancel button is clicked.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}

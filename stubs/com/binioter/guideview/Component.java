// Stand-in for GuideView's com.binioter.guideview.Component (com.binioter:guideview, not served): a
// view a guide lays beside (or over) its target, placed by anchor, fit and offsets (dp).
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    /** Which side of the target the view goes to: one of ANCHOR_*. */
    int getAnchor();

    /** How the view lines up along that side: one of FIT_*. */
    int getFitPosition();

    int getXOffset();

    int getYOffset();
}

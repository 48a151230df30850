// Stand-in for EasyNavigation's com.next.easynavigation.view.EasyNavigationBar
// (com.github.Vincent7Wong:EasyNavigation, not served): the main bottom tab bar. Its content area
// above the tabs shows the selected tab's fragment. The members carry the (obfuscated) names that
// ToolMainActivity calls; each one's meaning is in its comment.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {

    /** Tab click callbacks; returning true consumes the click. */
    public interface ueaa {
        /** A tab other than the selected one was clicked. */
        boolean ኃ(View view, int position);

        /** The selected tab was clicked again. */
        boolean ᐡ(View view, int position);
    }

    /** Called when build() has laid out the tabs. */
    public interface OnTabLoadListener {
        void onTabLoadCompleteEvent();
    }

    private final FrameLayout mContent;
    private final View mLine;
    private final LinearLayout mTabBar;

    private List<Fragment> mFragments;
    private String[] mTitles;
    private int[] mSelectIcons;
    private int[] mNormalIcons;
    private FragmentManager mFragmentManager;
    private int mIconSizeDp;
    private int mTextSizeSp;
    private int mTextTopDp;
    private int mNormalTextColor;
    private int mSelectTextColor;
    private ImageView.ScaleType mScaleType;
    private int mBackgroundColor;
    private ueaa mTabClickListener;
    private int mNavigationHeightDp;
    private int mLineHeightDp;
    private int mLineColor;
    private OnTabLoadListener mTabLoadListener;
    private int mSelected = -1;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new FrameLayout(context);
        mContent.setId(View.generateViewId());
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mLine = new View(context);
        addView(mLine, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mTabBar = new LinearLayout(context);
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ݷ();
    }

    /** defaultSetting: back to the default look, with no tabs. */
    public EasyNavigationBar ݷ() {
        mFragments = new ArrayList<>();
        mTitles = new String[0];
        mSelectIcons = new int[0];
        mNormalIcons = new int[0];
        mIconSizeDp = 24;
        mTextSizeSp = 12;
        mTextTopDp = 2;
        mNormalTextColor = Color.GRAY;
        mSelectTextColor = Color.BLACK;
        mScaleType = ImageView.ScaleType.CENTER_INSIDE;
        mBackgroundColor = Color.WHITE;
        mTabClickListener = null;
        mNavigationHeightDp = 50;
        mLineHeightDp = 1;
        mLineColor = Color.LTGRAY;
        mTabLoadListener = null;
        return this;
    }

    /** fragmentList */
    public EasyNavigationBar ᛇ(List<Fragment> fragments) {
        mFragments = fragments;
        return this;
    }

    /** titleItems */
    public EasyNavigationBar خ(String[] titles) {
        mTitles = titles;
        return this;
    }

    /** selectIconItems */
    public EasyNavigationBar ᗏ(int[] icons) {
        mSelectIcons = icons;
        return this;
    }

    /** normalIconItems */
    public EasyNavigationBar ᐊ(int[] icons) {
        mNormalIcons = icons;
        return this;
    }

    /** fragmentManager */
    public EasyNavigationBar ዲ(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    /** iconSize, dp */
    public EasyNavigationBar ֏(int dp) {
        mIconSizeDp = dp;
        return this;
    }

    /** tabTextSize, sp */
    public EasyNavigationBar ದ(int sp) {
        mTextSizeSp = sp;
        return this;
    }

    /** tabTextTop: the gap between icon and title, dp */
    public EasyNavigationBar ཇ(int dp) {
        mTextTopDp = dp;
        return this;
    }

    /** normalTextColor */
    public EasyNavigationBar ຟ(int color) {
        mNormalTextColor = color;
        return this;
    }

    /** selectTextColor */
    public EasyNavigationBar ກ(int color) {
        mSelectTextColor = color;
        return this;
    }

    /** scaleType of the icons */
    public EasyNavigationBar ᄹ(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    /** navigationBackground */
    public EasyNavigationBar খ(int color) {
        mBackgroundColor = color;
        return this;
    }

    /** setOnTabClickListener */
    public EasyNavigationBar ജ(ueaa listener) {
        mTabClickListener = listener;
        return this;
    }

    /** smoothScroll: the tabs switch fragments in place, with no pager to scroll. */
    public EasyNavigationBar ᔳ(boolean smoothScroll) {
        return this;
    }

    /** canScroll: the tabs switch fragments in place, with no pager to scroll. */
    public EasyNavigationBar ᗧ(boolean canScroll) {
        return this;
    }

    /** mode: only the normal mode (0) is drawn. */
    public EasyNavigationBar ጃ(int mode) {
        return this;
    }

    /** navigationHeight, dp */
    public EasyNavigationBar ஞ(int dp) {
        mNavigationHeightDp = dp;
        return this;
    }

    /** lineHeight: the divider above the tabs, dp */
    public EasyNavigationBar ږ(int dp) {
        mLineHeightDp = dp;
        return this;
    }

    /** lineColor */
    public EasyNavigationBar ݘ(int color) {
        mLineColor = color;
        return this;
    }

    /** hasPadding */
    public EasyNavigationBar ᒉ(boolean hasPadding) {
        return this;
    }

    /** hintPointLeft: no hint points are shown. */
    public EasyNavigationBar ە(int dp) {
        return this;
    }

    /** hintPointTop: no hint points are shown. */
    public EasyNavigationBar ڡ(int dp) {
        return this;
    }

    /** hintPointSize: no hint points are shown. */
    public EasyNavigationBar ኆ(int dp) {
        return this;
    }

    /** msgPointLeft: no message points are shown. */
    public EasyNavigationBar ኬ(int dp) {
        return this;
    }

    /** msgPointTop: no message points are shown. */
    public EasyNavigationBar ף(int dp) {
        return this;
    }

    /** msgPointTextSize: no message points are shown. */
    public EasyNavigationBar థ(int sp) {
        return this;
    }

    /** msgPointSize: no message points are shown. */
    public EasyNavigationBar ഖ(int dp) {
        return this;
    }

    /** msgPointColor: no message points are shown. */
    public EasyNavigationBar ᇭ(int color) {
        return this;
    }

    /** msgPointMoreRadius: no message points are shown. */
    public EasyNavigationBar ރ(int dp) {
        return this;
    }

    /** msgPointMoreWidth: no message points are shown. */
    public EasyNavigationBar ז(float dp) {
        return this;
    }

    /** msgPointMoreHeight: no message points are shown. */
    public EasyNavigationBar ଈ(float dp) {
        return this;
    }

    /** textSizeType: the title size is always in sp. */
    public EasyNavigationBar ঋ(int type) {
        return this;
    }

    /** setOnTabLoadListener */
    public EasyNavigationBar ዜ(OnTabLoadListener listener) {
        mTabLoadListener = listener;
        return this;
    }

    /** build: lays out the tabs and shows the selected (at first the first) tab's fragment. */
    public EasyNavigationBar ࢭ() {
        mLine.setBackgroundColor(mLineColor);
        mLine.getLayoutParams().height = dp(mLineHeightDp);
        mLine.requestLayout();
        mTabBar.setBackgroundColor(mBackgroundColor);
        mTabBar.getLayoutParams().height = dp(mNavigationHeightDp);
        mTabBar.removeAllViews();
        int count = mTitles.length;
        for (int i = 0; i < count; i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(mScaleType);
            tab.addView(icon, new LayoutParams(dp(mIconSizeDp), dp(mIconSizeDp)));
            TextView title = new TextView(getContext());
            title.setText(mTitles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = dp(mTextTopDp);
            tab.addView(title, titleParams);
            tab.setOnClickListener(v -> onTabClick(v, position));
            mTabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        int selected = mSelected >= 0 && mSelected < count ? mSelected : 0;
        mSelected = -1;
        if (count > 0) {
            select(selected);
        }
        if (mTabLoadListener != null) {
            mTabLoadListener.onTabLoadCompleteEvent();
        }
        return this;
    }

    /** Selects tab [position] as a tap on it does (the bar's selectTab). */
    public void selectTab(int position, boolean smoothScroll) {
        if (position >= 0 && position < mTabBar.getChildCount()) {
            onTabClick(mTabBar.getChildAt(position), position);
        }
    }

    private void onTabClick(View tab, int position) {
        if (position == mSelected) {
            if (mTabClickListener != null) {
                mTabClickListener.ᐡ(tab, position);
            }
            return;
        }
        if (mTabClickListener != null && mTabClickListener.ኃ(tab, position)) {
            return;
        }
        select(position);
    }

    private void select(int position) {
        mSelected = position;
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) mTabBar.getChildAt(i);
            boolean selected = i == position;
            int[] icons = selected ? mSelectIcons : mNormalIcons;
            if (i < icons.length) {
                ((ImageView) tab.getChildAt(0)).setImageResource(icons[i]);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? mSelectTextColor : mNormalTextColor);
        }
        if (mFragmentManager != null && position < mFragments.size()) {
            // As the real bar's pager adapter does, the shown page is told it is visible to the user.
            mFragments.get(position).setUserVisibleHint(true);
            mFragmentManager.beginTransaction()
                    .replace(mContent.getId(), mFragments.get(position))
                    .commitAllowingStateLoss();
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

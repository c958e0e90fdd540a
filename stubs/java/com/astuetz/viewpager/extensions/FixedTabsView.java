/*
 * Stand-in for the "android-viewpagertabs" library (com.astuetz.viewpager.extensions.FixedTabsView):
 * a row of equally wide tabs, one per ViewPager page (views from a TabsAdapter); tapping a tab
 * turns the pager to its page, and the current page's tab is marked selected.
 */
package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FixedTabsView extends LinearLayout implements ViewPager.OnPageChangeListener {

    private TabsAdapter mAdapter;
    private ViewPager mPager;

    public FixedTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(TabsAdapter adapter) {
        mAdapter = adapter;
        buildTabs();
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        mPager.setOnPageChangeListener(this);
        buildTabs();
    }

    private void buildTabs() {
        if (SwipeyTabsView.addTabs(this, mAdapter, mPager)) {
            onPageSelected(mPager.getCurrentItem());
        }
    }

    /** Tabs share the width equally. */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

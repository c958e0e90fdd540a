/*
 * Stand-in for the "android-viewpagertabs" library (com.astuetz.viewpager.extensions.SwipeyTabsView):
 * a strip of tabs, one per ViewPager page (views from a TabsAdapter), each a third of the width,
 * scrolled so the current page's tab sits in the centre, following swipes; the centre tab is
 * marked selected; tapping a tab turns the pager to its page.
 */
package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SwipeyTabsView extends ViewGroup implements ViewPager.OnPageChangeListener {

    private TabsAdapter mAdapter;
    private ViewPager mPager;
    private int mPosition;
    private float mOffset;

    public SwipeyTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        if (addTabs(this, mAdapter, mPager)) {
            onPageSelected(mPager.getCurrentItem());
        }
    }

    /** Puts one tab per pager page in the strip, a tap turning the pager; false until both are set. */
    static boolean addTabs(ViewGroup strip, TabsAdapter adapter, final ViewPager pager) {
        strip.removeAllViews();
        if (adapter == null || pager == null || pager.getAdapter() == null) {
            return false;
        }
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int page = i;
            View tab = adapter.getView(i);
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            strip.addView(tab);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int tabSpec = MeasureSpec.makeMeasureSpec(width / 3, MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.measure(tabSpec, getChildMeasureSpec(heightMeasureSpec, 0, LayoutParams.WRAP_CONTENT));
            height = Math.max(height, tab.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int tabWidth = (r - l) / 3;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * tabWidth, 0, (i + 1) * tabWidth, b - t);
        }
        scrollToPage();
    }

    private void scrollToPage() {
        int tabWidth = getWidth() / 3;
        scrollTo(Math.round((mPosition + mOffset - 1) * tabWidth), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        scrollToPage();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        scrollToPage();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

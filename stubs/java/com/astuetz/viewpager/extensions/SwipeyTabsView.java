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

    public SwipeyTabsView(Context context) {
        super(context);
    }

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
        removeAllViews();
        if (mAdapter == null || mPager == null || mPager.getAdapter() == null) {
            return;
        }
        int count = mPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int page = i;
            View tab = mAdapter.getView(i);
            tab.setOnClickListener(v -> mPager.setCurrentItem(page));
            addView(tab);
        }
        onPageSelected(mPager.getCurrentItem());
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

/*
 * Stand-in for the "android-pulltorefresh" library (com.markupartist.android.widget.PullToRefreshListView):
 * a ListView with a header row; tapping the header, or pulling the list down past it while at
 * the top, starts a refresh (OnRefreshListener.onRefresh); onRefreshComplete() resets the header.
 * The header is built in code.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Keeps the header in view at the top of the list, with no arrow image and fixed Spanish labels;
 * the library hides the header by scrolling past it and takes its labels from string resources.
 */
public class PullToRefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    static final String TEXT_TAP = "Tocar para actualizar";
    static final String TEXT_PULL = "Tire para actualizar";
    static final String TEXT_RELEASE = "Suelte para actualizar";
    static final String TEXT_REFRESHING = "Actualizando...";

    private OnRefreshListener mListener;
    private LinearLayout mHeader;
    private TextView mHeaderText;
    private ProgressBar mProgress;
    private boolean mRefreshing;
    private float mDownY = -1;
    private int mPull;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int pad = dp(12);
        mHeader = new LinearLayout(context);
        mHeader.setOrientation(LinearLayout.HORIZONTAL);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setPadding(pad, pad, pad, pad);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(GONE);
        mHeader.addView(mProgress);
        mHeaderText = new TextView(context);
        mHeaderText.setText(TEXT_TAP);
        mHeaderText.setPadding(pad, 0, 0, 0);
        mHeader.addView(mHeaderText);
        mHeader.setOnClickListener(v -> startRefresh());
        // Not selectable: a tap on the header never reaches the list's item click listener.
        addHeaderView(mHeader, null, false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Ends a refresh: the header goes back to its idle text. */
    public void onRefreshComplete() {
        mRefreshing = false;
        mProgress.setVisibility(GONE);
        mHeaderText.setText(TEXT_TAP);
        setHeaderPull(0);
    }

    private void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        setHeaderPull(0);
        mProgress.setVisibility(VISIBLE);
        mHeaderText.setText(TEXT_REFRESHING);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mDownY = atTop() ? ev.getY() : -1;
            break;
        case MotionEvent.ACTION_MOVE:
            if (mDownY < 0 && atTop()) {
                mDownY = ev.getY();
            }
            if (mDownY >= 0 && !mRefreshing) {
                setHeaderPull((int) Math.max(0, (ev.getY() - mDownY) / 2));
                mHeaderText.setText(mPull > dp(40) ? TEXT_RELEASE : mPull > 0 ? TEXT_PULL : TEXT_TAP);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            boolean pulled = mPull > dp(40) && ev.getAction() == MotionEvent.ACTION_UP;
            mDownY = -1;
            if (!mRefreshing) {
                setHeaderPull(0);
                mHeaderText.setText(TEXT_TAP);
            }
            if (pulled) {
                startRefresh();
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    private void setHeaderPull(int pull) {
        mPull = pull;
        int pad = dp(12);
        mHeader.setPadding(pad, pad + pull, pad, pad);
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}

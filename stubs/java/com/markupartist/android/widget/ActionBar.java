/*
 * Stand-in for the "android-actionbar" library (com.markupartist.android.widget.ActionBar):
 * a bar view placed in the layouts, showing a home logo or home button (optionally with an
 * "up" mark), a title and one image button per added action. Built in code, no resources.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionBar extends LinearLayout {

    /** Something the bar shows as a button: its image, and what a tap does. */
    public interface Action {
        int getDrawable();
        void performAction(View view);
    }

    /** An action that starts an activity. */
    public static class IntentAction implements Action {
        private final Context mContext;
        private final Intent mIntent;
        private final int mDrawable;

        public IntentAction(Context context, Intent intent, int drawable) {
            mContext = context;
            mIntent = intent;
            mDrawable = drawable;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public void performAction(View view) {
            mContext.startActivity(mIntent);
        }
    }

    private static final int BAR_COLOR = 0xFF00005A;
    private static final int PRESSED_COLOR = 0xFF3030A0;

    private final ImageView mLogo;
    private final ImageButton mHomeButton;
    private final TextView mUp;
    private final TextView mTitle;
    private final LinearLayout mActions;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(BAR_COLOR);
        int h = dp(48);
        setMinimumHeight(h);

        mUp = new TextView(context);
        mUp.setText("\u2039");
        mUp.setTextColor(Color.WHITE);
        mUp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mUp.setPadding(dp(4), 0, 0, 0);
        mUp.setVisibility(GONE);
        addView(mUp, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mLogo = new ImageView(context);
        mLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mLogo.setVisibility(GONE);
        addView(mLogo, new LayoutParams(h, h));

        mHomeButton = newButton(context);
        mHomeButton.setVisibility(GONE);
        addView(mHomeButton, new LayoutParams(h, h));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setPadding(dp(8), 0, dp(8), 0);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mActions = new LinearLayout(context);
        mActions.setOrientation(HORIZONTAL);
        addView(mActions, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /** Shows a plain logo at the left (replaces the home button). */
    public void setHomeLogo(int resId) {
        mLogo.setImageResource(resId);
        mLogo.setVisibility(VISIBLE);
        mHomeButton.setVisibility(GONE);
    }

    /** Shows a home button with the action's image; a tap runs the action. */
    public void setHomeAction(final Action action) {
        mHomeButton.setImageResource(action.getDrawable());
        mHomeButton.setOnClickListener(v -> action.performAction(v));
        mHomeButton.setVisibility(VISIBLE);
        mLogo.setVisibility(GONE);
    }

    public void setDisplayHomeAsUpEnabled(boolean show) {
        mUp.setVisibility(show ? VISIBLE : GONE);
    }

    /** Adds an image button at the right end of the bar. */
    public void addAction(final Action action) {
        ImageButton b = newButton(getContext());
        b.setImageResource(action.getDrawable());
        b.setOnClickListener(v -> action.performAction(v));
        mActions.addView(b, new LayoutParams(dp(48), LayoutParams.MATCH_PARENT));
    }

    private ImageButton newButton(Context context) {
        ImageButton b = new ImageButton(context);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(PRESSED_COLOR));
        bg.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        b.setBackground(bg);
        b.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return b;
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}

/*
 * Stand-in for the "android-viewpagertabs" library (com.astuetz.viewpager.extensions.SwipeyTabButton):
 * a tab label for SwipeyTabsView; while it is the centre (selected) tab its text takes the
 * centre colour and a line in the centre line colour is drawn under it.
 */
package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SwipeyTabButton extends TextView {

    private ColorStateList mSideColors;
    private int mCenterTextColor = 0xFF000000;
    private final Paint mLinePaint = new Paint();

    public SwipeyTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSideColors = getTextColors();
        mLinePaint.setColor(0xFF000000);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    public void setTextColorCenter(int color) {
        mCenterTextColor = color;
        applyColor();
    }

    public void setLineColorCenter(int color) {
        mLinePaint.setColor(color);
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        applyColor();
    }

    private void applyColor() {
        if (mSideColors == null) {
            return; // still inside the TextView constructor
        }
        if (isSelected()) {
            setTextColor(mCenterTextColor);
        } else {
            setTextColor(mSideColors);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            float line = 3 * getResources().getDisplayMetrics().density;
            int x = getScrollX();
            canvas.drawRect(x, getHeight() - line, x + getWidth(), getHeight(), mLinePaint);
        }
    }
}

/*
 * Stand-in for the "android-viewpagertabs" library (com.astuetz.viewpager.extensions.ViewPagerTabButton):
 * a tab label for FixedTabsView with a line drawn along its bottom edge: line colour and height
 * (pixels) for a normal tab, the "selected" ones while its page is current.
 */
package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ViewPagerTabButton extends TextView {

    private int mLineColor = 0xFF000000;
    private int mLineColorSelected = 0xFF000000;
    private int mLineHeight = 2;
    private int mLineHeightSelected = 4;
    private final Paint mPaint = new Paint();

    public ViewPagerTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setLineColor(int color) {
        mLineColor = color;
        invalidate();
    }

    public void setLineColorSelected(int color) {
        mLineColorSelected = color;
        invalidate();
    }

    public void setLineHeight(int height) {
        mLineHeight = height;
        invalidate();
    }

    public void setLineHeightSelected(int height) {
        mLineHeightSelected = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean selected = isSelected();
        mPaint.setColor(selected ? mLineColorSelected : mLineColor);
        int line = selected ? mLineHeightSelected : mLineHeight;
        int x = getScrollX();
        canvas.drawRect(x, getHeight() - line, x + getWidth(), getHeight(), mPaint);
    }
}

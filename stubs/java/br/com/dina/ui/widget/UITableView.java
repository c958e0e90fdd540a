/*
 * Stand-in for the "UITableView" library (br.com.dina.ui.widget.UITableView): a vertical,
 * rounded box of rows in the style of an iOS grouped table. addBasicItem only records a row
 * (callers add rows from a background thread); commit() builds the row views in code: an
 * optional image (a drawable, or a URL loaded through the lazylist ImageLoader), a title and a
 * subtitle. A tap on a clickable row calls the ClickListener with the row's index.
 */
package br.com.dina.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.dina.ui.model.BasicItem;

import com.fedorvlasov.lazylist.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the frame and every row in code, with no layout resources, and parts the rows with thin
 * divider views; the library instead inflates each row from its own layout files.
 */
public class UITableView extends LinearLayout {

    public interface ClickListener {
        void onClick(int index);
    }

    /** A recorded row: the item and its image (a drawable id, or else a URL, or neither). */
    private static class Row {
        final BasicItem item;
        final int drawable;
        final String imageUrl;

        Row(BasicItem item, int drawable, String imageUrl) {
            this.item = item;
            this.drawable = drawable;
            this.imageUrl = imageUrl;
        }
    }

    private final List<Row> mRows = new ArrayList<Row>();
    private ClickListener mClickListener;
    private ImageLoader mImageLoader;

    public UITableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.WHITE);
        box.setStroke(dp(1), 0xFFBBBBBB);
        box.setCornerRadius(dp(8));
        setBackground(box);
        setPadding(dp(1), dp(1), dp(1), dp(1));
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    public void addBasicItem(String title) {
        mRows.add(new Row(new BasicItem(title, null, true), 0, null));
    }

    public void addBasicItem(String title, String subtitle) {
        mRows.add(new Row(new BasicItem(title, subtitle, true), 0, null));
    }

    public void addBasicItem(int drawable, String title, String subtitle) {
        addBasicItem(drawable, title, subtitle, true);
    }

    public void addBasicItem(int drawable, String title, String subtitle, boolean clickable) {
        mRows.add(new Row(new BasicItem(title, subtitle, clickable), drawable, null));
    }

    public void addBasicItem(String imageUrl, String title, String subtitle) {
        mRows.add(new Row(new BasicItem(title, subtitle, true), 0, imageUrl));
    }

    public void addBasicItem(BasicItem item) {
        mRows.add(new Row(item, 0, null));
    }

    /** Builds (or rebuilds) one view per recorded row. */
    public void commit() {
        removeAllViews();
        for (int i = 0; i < mRows.size(); i++) {
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0xFFDDDDDD);
                addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2)));
            }
            addView(buildRow(i, mRows.get(i)),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View buildRow(final int index, Row row) {
        Context context = getContext();
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(10), dp(10), dp(10), dp(10));
        view.setMinimumHeight(dp(48));

        if (row.drawable != 0 || row.imageUrl != null) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (row.drawable != 0) {
                image.setImageResource(row.drawable);
            } else {
                if (mImageLoader == null) {
                    mImageLoader = new ImageLoader(context);
                }
                mImageLoader.DisplayImage(row.imageUrl, image);
            }
            LayoutParams lp = new LayoutParams(dp(40), dp(40));
            lp.rightMargin = dp(10);
            view.addView(image, lp);
        }

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        BasicItem item = row.item;
        if (!TextUtils.isEmpty(item.getTitle())) {
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setTextColor(0xFF222222);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            texts.addView(title);
        }
        if (!TextUtils.isEmpty(item.getSubtitle())) {
            TextView subtitle = new TextView(context);
            subtitle.setText(item.getSubtitle());
            subtitle.setTextColor(0xFF666666);
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            texts.addView(subtitle);
        }
        view.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        if (item.isClickable()) {
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(0xFFCCDDFF));
            bg.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
            view.setBackground(bg);
            view.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onClick(index);
                }
            });
        }
        return view;
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}

/*
 * Stand-in for the "UITableView" library (br.com.dina.ui.model.BasicItem): one row of a
 * UITableView: a title, a subtitle and whether a tap on it is reported.
 */
package br.com.dina.ui.model;

public class BasicItem {

    private final String mTitle;
    private final String mSubtitle;
    private final boolean mClickable;

    public BasicItem(String title, String subtitle, boolean clickable) {
        mTitle = title;
        mSubtitle = subtitle;
        mClickable = clickable;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public boolean isClickable() {
        return mClickable;
    }
}

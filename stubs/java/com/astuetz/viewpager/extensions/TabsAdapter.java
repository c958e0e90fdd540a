/*
 * Stand-in for the "android-viewpagertabs" library (com.astuetz.viewpager.extensions.TabsAdapter):
 * gives the tab views (SwipeyTabsView, FixedTabsView) the view of the tab for each pager page.
 */
package com.astuetz.viewpager.extensions;

import android.view.View;

public interface TabsAdapter {
    View getView(int position);
}

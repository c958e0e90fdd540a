/*
 * Builds one tab view per pager position. Each view is tab_fixed_icon inflated as a
 * ViewPagerTabButton, given fixed line colors and heights, with the icon for that position drawn
 * above its text.
 */
package py.com.kari.pyfutbol;

import android.app.Activity;
import android.view.View;

import com.astuetz.viewpager.extensions.TabsAdapter;
import com.astuetz.viewpager.extensions.ViewPagerTabButton;

/**
 * Like FixedTabsAdapter, but each tab shows an icon instead of a title.
 */
public class FixedIconTabsAdapter implements TabsAdapter {

	private int[] mIcons;
	private Activity mContext;

	public FixedIconTabsAdapter(Activity ctx, int[] icons) {
		mContext = ctx;
		mIcons = icons;
	}

	@Override
	public View getView(int position) {
		ViewPagerTabButton b = (ViewPagerTabButton) mContext.getLayoutInflater().inflate(R.layout.tab_fixed_icon, null);
		b.setLineColor(0xFF00005A);
		b.setLineColorSelected(0xFF00005A);
		b.setLineHeight(3);
		b.setLineHeightSelected(6);

		// A position past the end of the icons array still gets a styled tab, only without a
		// drawable, instead of an index error.
		if (position < mIcons.length) {
			b.setCompoundDrawablesWithIntrinsicBounds(0, mIcons[position], 0, 0);
		}
		return b;
	}

}

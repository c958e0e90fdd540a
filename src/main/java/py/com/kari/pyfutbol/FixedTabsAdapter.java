/*
 * Builds the tab buttons for a view pager whose tabs have fixed titles. Each call inflates a new
 * button, gives it an opaque dark blue line that is 3 tall normally and 6 when selected, and
 * labels it with the title at that position.
 */
package py.com.kari.pyfutbol;

import android.app.Activity;
import android.view.View;

import com.astuetz.viewpager.extensions.TabsAdapter;
import com.astuetz.viewpager.extensions.ViewPagerTabButton;

public class FixedTabsAdapter implements TabsAdapter {

	private String[] mTitles;
	private Activity mContext;

    public FixedTabsAdapter(Activity ctx, String[] titles) {        
        mContext = ctx;
        mTitles = titles;        
    }

	@Override
	public View getView(int position) {
		ViewPagerTabButton b = (ViewPagerTabButton) mContext.getLayoutInflater().inflate(R.layout.tab_fixed, null);
        b.setLineColor(0xFF00005A);
        b.setLineColorSelected(0xFF00005A);
        b.setLineHeight(3);        
        b.setLineHeightSelected(6);
        
		// A position past the end of the titles gets an unlabelled button instead of an exception.
		if (position < mTitles.length) {
        	b.setText(mTitles[position]);
        }
        return b;
	}

}

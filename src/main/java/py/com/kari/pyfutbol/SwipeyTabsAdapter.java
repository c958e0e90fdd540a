/*
 * Supplies the buttons of a swipeable tab strip: each position inflates a fresh SwipeyTabButton,
 * gives its centre text and line the same colour value, and labels it from the fixed title array.
 */
package py.com.kari.pyfutbol;

import android.app.Activity;
import android.view.View;

import com.astuetz.viewpager.extensions.SwipeyTabButton;
import com.astuetz.viewpager.extensions.TabsAdapter;

public class SwipeyTabsAdapter implements TabsAdapter {
    
         private String[] mTitles = { "MI EQUIPO", "ESTADISTICAS", "EN VIVO", "CORTOS", "M\u00c1S.."};  
    
    private Activity mContext;
    
    public SwipeyTabsAdapter(Activity ctx) {
        mContext = ctx;
    }
    
    @Override
    public View getView(int position) {
    	SwipeyTabButton tab = (SwipeyTabButton) mContext.getLayoutInflater().inflate(R.layout.tab_swipey, null);
    	// set the center text and indicator line color
        tab.setTextColorCenter(0xFF00005A);
        tab.setLineColorCenter(0xFF00005A);
         
        // Positions past the fifth title get a button with no text instead of an index error.
        if(position < mTitles.length) {
	        tab.setText(mTitles[position]);    	
        }
        return tab;
    }

}

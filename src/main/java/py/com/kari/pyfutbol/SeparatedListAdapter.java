/*
 * Flattens several adapters into one list, each preceded by a header row inflated from
 * divider_layout. Positions are mapped by walking the sections in insertion order, each taking
 * getCount()+1 slots. getItem, getItemViewType and getView share that walk, so titles and sections
 * must stay index-aligned, which addSection keeps by appending to both.
 */
package py.com.kari.pyfutbol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One list made of sections: each section is a header row (divider_layout) followed by the rows
 * of its own adapter. Headers are not enabled.
 */
public class SeparatedListAdapter extends BaseAdapter {

	private static final int TYPE_SECTION_HEADER = 0;

	private final LayoutInflater inflater;
	private final ArrayList<String> titles = new ArrayList<String>();
	private final ArrayList<Adapter> sections = new ArrayList<Adapter>();

	public SeparatedListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void addSection(String section, Adapter adapter) {
		titles.add(section);
		sections.add(adapter);
	}

	@Override
	public int getCount() {
		// Each section adds its rows plus one header: sections of 2 and 0 rows give 3 + 1 = 4
		// positions.
		int total = 0;
		for (Adapter adapter : sections) {
			total += adapter.getCount() + 1;
		}
		return total;
	}

	@Override
	public Object getItem(int position) {
		for (int s = 0; s < sections.size(); s++) {
			int size = sections.get(s).getCount() + 1;
			// Example with sections of 2 and 3 rows: position 4 is past the first section's 3
			// slots, becomes 1, and yields the second section's item 0.
			if (position == 0) {
				return titles.get(s);
			}
			if (position < size) {
				return sections.get(s).getItem(position - 1);
			}
			position -= size;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Type 0 is reserved for headers; each section's types are shifted past it and past
		// earlier sections, so values from getItemViewType never collide between sections.
		int total = 1;
		for (Adapter adapter : sections) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		int type = 1;
		for (Adapter adapter : sections) {
			int size = adapter.getCount() + 1;
			if (position == 0) {
				return TYPE_SECTION_HEADER;
			}
			if (position < size) {
				int t = adapter.getItemViewType(position - 1);
				// Negative types such as IGNORE_ITEM_VIEW_TYPE pass through unshifted.
				return t < 0 ? t : type + t;
			}
			position -= size;
			type += adapter.getViewTypeCount();
		}
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) != TYPE_SECTION_HEADER;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		for (int s = 0; s < sections.size(); s++) {
			int size = sections.get(s).getCount() + 1;
			if (position == 0) {
				// convertView is reused as a header without checking its kind; ListView hands back
				// only views of the same view type, 0 for headers.
				View header = convertView != null ? convertView : inflater.inflate(R.layout.divider_layout, parent, false);
				((TextView) header.findViewById(R.id.divider_titulo)).setText(titles.get(s));
				return header;
			}
			if (position < size) {
				return sections.get(s).getView(position - 1, convertView, parent);
			}
			position -= size;
		}
		return null;
	}
}

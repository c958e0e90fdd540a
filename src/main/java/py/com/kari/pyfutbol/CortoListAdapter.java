/*
 * Binds a list of Corto items to cortos_item rows, showing each item's username in upper case, its
 * message and an avatar. Recycled rows keep their views in a ViewHolder stored as the row's tag,
 * so findViewById runs only when a row is first inflated. Avatars are fetched through
 * MySingleton's image loader.
 */
package py.com.kari.pyfutbol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import py.com.kari.pyfutbol.library.Corto;

public class CortoListAdapter extends ArrayAdapter<Corto>{
	private ArrayList<Corto> cortos;
	private final LayoutInflater inflator;
	Corto corto;
	public CortoListAdapter(Context context, ArrayList<Corto> cortos) {
        // Resource id 0 is passed because getView inflates its own layout and never relies on
        // ArrayAdapter's default row.
        super(context, 0,cortos);
        this.cortos = cortos;  
        inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    } 

	        
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        // ojo convertView es para el view recyclado 
	    	View v = convertView;
	        ViewHolder holder;
	    	
	        if (v == null) {
	        	// The row is inflated with no parent, so the list attaches it later.
	        	v = inflator.inflate(R.layout.cortos_item, null);
	            holder = new ViewHolder();
	            holder.tvUserName = (TextView)v.findViewById(R.id.cortos_item_username); 
	            holder.tvMessage = (TextView)v.findViewById(R.id.cortos_item_message);
	            holder.avatar = (ImageView) v.findViewById(R.id.cortos_item_avatar); 
	            v.setTag(holder); 
	        } else {
	            holder = (ViewHolder) v.getTag();
	        }
	        corto = cortos.get(position);

	        // A null username would throw here, because toUpperCase is called on it directly.
	        holder.tvUserName.setText(corto.username.toUpperCase());
	        holder.tvMessage.setText(corto.message);
	        // Each rebind of a recycled row replaces the avatar's tag with the current item's
	        // image URL.
	        holder.avatar.setTag(corto.image_url);
	        MySingleton.instance().imageLoader.DisplayImage(corto.image_url, holder.avatar);   
	        return v;
	    }
	    private static class ViewHolder {
	        public TextView tvUserName;
	        public TextView tvMessage;
	        public ImageView avatar;
	    }
	
}

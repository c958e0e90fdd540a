/*
 * Binds Multimedia items to recycled rows showing description, date, source and a thumbnail.
 * getView inflates the row once and caches its views in a ViewHolder kept as the view's tag. Each
 * call then copies one item's text into the row and asks the shared image loader for a video
 * thumbnail derived from the item's link.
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

public class MultimediaListAdapter  extends ArrayAdapter<Multimedia> {

	private ArrayList<Multimedia> multimedias;
    private final LayoutInflater inflator;

    public MultimediaListAdapter(Context context, ArrayList<Multimedia> multimedias) {
        super(context, 0, multimedias);
        this.multimedias = multimedias;
        this.inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Only a fresh row is inflated and searched with findViewById; a reused row gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = inflator.inflate(R.layout.multimedia_item, null);
            holder = new ViewHolder();
            holder.tvDescripcion = (TextView) convertView.findViewById(R.id.multimedia_item_descripcion);            
            holder.tvFecha = (TextView) convertView.findViewById(R.id.multimedia_item_fecha);
            holder.tvFuente = (TextView) convertView.findViewById(R.id.multimedia_item_fuente);
            holder.imagen = (ImageView) convertView.findViewById(R.id.multimedia_item_imagen);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        Multimedia multimedia = multimedias.get(position);
        holder.tvDescripcion.setText(multimedia.getDescripcion());
        holder.tvFuente.setText(multimedia.getFuente());
        holder.tvFecha.setText(multimedia.getFecha());
        holder.tvFuente.setText(multimedia.getFuente());
        holder.imagen.setTag(multimedia.getUrlHttp());
        try {
        	// getYouTubeThumbnail throws when the link is null or has no v= part, which lands in
        	// the catch below instead of reaching the loader.
        	MySingleton.instance().imageLoader.DisplayImage(multimedia.getYouTubeThumbnail(multimedia.getUrlHttp()), holder.imagen);	
		} catch (Exception e) {
			e.printStackTrace();
			// No video id: a recycled row must not keep the previous item's image.
			holder.imagen.setImageResource(R.drawable.stub);
		}
        return convertView;
    }

    private static class ViewHolder {
        public TextView tvDescripcion;
        public TextView tvDescripcionLarga;
        public TextView tvFecha;
        public TextView tvFuente;
        public ImageView imagen;
    }
	
}

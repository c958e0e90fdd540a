/*
 * Binds a list of Fixture matches to betting rows. In most rows the user picks home win, draw or
 * away win with three radio buttons. The single match marked as wildcard instead gets an exact
 * score, set with plus and minus buttons. getView inflates or reuses a row, refreshes its texts
 * and visibility from the Fixture, and attaches listeners that write every change straight back
 * into the Fixture objects of the shared list, so the caller reads the bets from that same list.
 * Each listener finds its row through a ViewHolder tag whose position is updated on every bind.
 */
package py.com.kari.pyfutbol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import py.com.kari.pyfutbol.library.EquipoFunctions;
import py.com.kari.pyfutbol.library.Equipos;
import py.com.kari.pyfutbol.library.Fixture;

public class ApuestaListAdapter2 extends ArrayAdapter<Fixture>  {
    private LayoutInflater inflator;
    /**
     * This is the same list handed to ArrayAdapter. Listeners index it by the row's current
     * position and change its Fixture entries in place.
     */
    private ArrayList<Fixture> apuestas;
    
    public ApuestaListAdapter2(Context context, ArrayList<Fixture> apuestas) {
        // Resource id 0 is never used, because getView inflates its own layout.
        super(context, 0, apuestas);
        this.apuestas = apuestas;
        this.inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so apuesta_item2 is inflated and
        // every child view is cached in a new ViewHolder stored as the row's tag. Recycled rows
        // take that holder back and skip the lookups.
        if(convertView == null) {
            
            convertView = inflator.inflate(R.layout.apuesta_item2, null);
            
            holder = new ViewHolder();
            
            holder.imagenEquipoLocal = (ImageView)convertView.findViewById(R.id.apuesta_item_imagen_equipo_local);
            holder.imagenEquipoVisitante = (ImageView)convertView.findViewById(R.id.apuesta_item_imagen_equipo_visitante);

            holder.tvEquipoLocal = (TextView)convertView.findViewById(R.id.apuesta_item_equipo_local);
            
            holder.tvEmpateComodin = (TextView)convertView.findViewById(R.id.apuesta_item_empate_comodin);
            
            holder.tvLocal = (TextView)convertView.findViewById(R.id.apuesta_item_local);
            holder.tvVisitante = (TextView)convertView.findViewById(R.id.apuesta_item_visitante);
            
            holder.tvEquipoVisitante = (TextView)convertView.findViewById(R.id.apuesta_item_equipo_visitante);
            
            holder.chkFavorito =  (CheckBox)convertView.findViewById(R.id.apuesta_item_favorito);
            
            holder.llContador = (LinearLayout)convertView.findViewById(R.id.apuesta_item_contador_layout);
            
            holder.rbLocal = (RadioButton)convertView.findViewById(R.id.apuesta_item_rb_local);
            holder.rbEmpate = (RadioButton)convertView.findViewById(R.id.apuesta_item_rb_empate);
            holder.rbVisitante = (RadioButton)convertView.findViewById(R.id.apuesta_item_rb_visitante);
            
            holder.btnSumaLocal = (Button)convertView.findViewById(R.id.apuesta_item_contador_suma_local);     
            holder.btnRestaLocal = (Button)convertView.findViewById(R.id.apuesta_item_contador_resta_local);     

            holder.btnSumaVisitante = (Button)convertView.findViewById(R.id.apuesta_item_contador_suma_visitante);     
            holder.btnRestaVisitante = (Button)convertView.findViewById(R.id.apuesta_item_contador_resta_visitante);     
            
            convertView.setTag(holder);
            
        }
        else{
            holder = (ViewHolder)convertView.getTag();
        }
        
        final Fixture apuesta = apuestas.get(position);
        
        holder.tvEquipoLocal.setText(apuesta.nombreEquipoLocal.toUpperCase());
        holder.tvLocal.setText(apuesta.local);
        holder.tvVisitante.setText(apuesta.visitante);
        holder.tvEquipoVisitante.setText(apuesta.nombreEquipoVisitante.toUpperCase());
        // A recycled row keeps its holder, so the position must be reset on every bind. All the
        // click listeners read it at click time to find the Fixture they edit.
        holder.position = position;
        // The checkbox carries the holder so its listener can reach the row's other views.
        holder.chkFavorito.setTag(holder);
        // Only the exact string "YES" counts as the wildcard and labels the middle text COMODIN;
        // any other value shows EMPATE.
        if (apuesta.favorito.equals("YES")) {
        	holder.tvEmpateComodin.setText("(COMODIN)");
        }
        else {
            holder.tvEmpateComodin.setText("(EMPATE)");            	
        }
        // A CheckBox toggles itself before onClick runs, so cb.isChecked() is the state the user
        // just asked for.
        holder.chkFavorito.setOnClickListener(new View.OnClickListener() {          	
 			@Override
 			public void onClick(View v) {
 				CheckBox cb = (CheckBox) v;
 				ViewHolder h = (ViewHolder) cb.getTag();
 				int id = h.position;
 			    Fixture atemp = null;
 			    Boolean canCheck = true;
 			    // only one match in the list may be the wildcard
 			    for (int i = 0; i < apuestas.size(); i++) {
 			        atemp = apuestas.get(i); 
 			        // The scan also sees this row, so canCheck is false whenever any match,
 			        // including this one, is already YES. For example, with three matches where
 			        // the second is YES, ticking the first is refused.
 			        if (atemp.favorito.equals("YES")) {
 			        	canCheck = false;
 			        break;
 			        }
 			    }
 			    // The match becomes the wildcard only when no match is one yet and the box is now
 			    // ticked. Its radios are hidden and the score counter and score texts are shown.
 			    if (canCheck && cb.isChecked()) {
 			    	cb.setChecked(true);
 			    	apuestas.get(id).favorito = "YES";	
 					h.rbLocal.setVisibility(View.GONE);
 					h.rbEmpate.setVisibility(View.GONE);
 					h.rbVisitante.setVisibility(View.GONE);
 					h.llContador.setVisibility(View.VISIBLE);
 					h.tvLocal.setVisibility(View.VISIBLE);
 					h.tvVisitante.setVisibility(View.VISIBLE);    
 					h.tvEmpateComodin.setText("(COMODIN)");
 			     }
 			      else {
 			        // Every other case lands here: unticking the current wildcard, or a refused
 			        // tick. The box is forced off, the match is marked NO and the win/draw radios
 			        // come back.
 			        cb.setChecked(false);
 			        apuestas.get(id).favorito = "NO";	
 					h.rbLocal.setVisibility(View.VISIBLE);
 					h.rbEmpate.setVisibility(View.VISIBLE);
 					h.rbVisitante.setVisibility(View.VISIBLE);
 					h.llContador.setVisibility(View.GONE);
 					h.tvLocal.setVisibility(View.INVISIBLE);
 					h.tvVisitante.setVisibility(View.INVISIBLE);  
 		            h.tvEmpateComodin.setText("(EMPATE)");            	
 			     }
 			} 
         }); 
        // Syncs the recycled checkbox with the model. Writing favorito back turns any value other
        // than "YES" into "NO".
        holder.chkFavorito.setChecked(apuestas.get(position).favorito.equals("YES")); 
        // These visibility settings match the listener's two branches, so a reused row never keeps
        // the previous match's layout.
        if (holder.chkFavorito.isChecked()) {
        	apuestas.get(position).favorito = "YES";
			holder.rbLocal.setVisibility(View.GONE);
			holder.rbEmpate.setVisibility(View.GONE);
			holder.rbVisitante.setVisibility(View.GONE);
			holder.llContador.setVisibility(View.VISIBLE);
			holder.tvLocal.setVisibility(View.VISIBLE);
			holder.tvVisitante.setVisibility(View.VISIBLE);
        }
        else {
        	apuestas.get(position).favorito = "NO";
			holder.rbLocal.setVisibility(View.VISIBLE);
			holder.rbEmpate.setVisibility(View.VISIBLE);
			holder.rbVisitante.setVisibility(View.VISIBLE);
			holder.llContador.setVisibility(View.GONE);
			holder.tvLocal.setVisibility(View.INVISIBLE);
			holder.tvVisitante.setVisibility(View.INVISIBLE);
        }
        
        
        // Each counter button carries the holder, so its listener reads h.position at click time
        // rather than a value fixed at bind.
        holder.btnSumaLocal.setTag(holder);
        holder.btnSumaLocal.setOnClickListener(new View.OnClickListener() {          	
 			@Override
 			public void onClick(View v) {
 				ViewHolder h = (ViewHolder) v.getTag();
 				int id = h.position;
 				// local must hold a decimal integer string, or parseInt throws
 				// NumberFormatException.
 				int x = Integer.parseInt(apuestas.get(id).local);
 				// Goals stay within 0..9. For example, "3" becomes "4" and the text view is
 				// refreshed, while a plus click at "9" changes nothing.
 				if (x < 9) {
 					x++;
     				apuestas.get(id).local = String.valueOf(x);
     				h.tvLocal.setText(apuestas.get(id).local);    					
 				}
 			} 
         });

        holder.btnRestaLocal.setTag(holder);
        holder.btnRestaLocal.setOnClickListener(new View.OnClickListener() {          	
 			@Override
 			public void onClick(View v) {
 				ViewHolder h = (ViewHolder) v.getTag();
 				int id = h.position;
 				int x = Integer.parseInt(apuestas.get(id).local);
 				// This is the lower bound of the same 0..9 range, so a minus click at "0" does
 				// nothing.
 				if (x > 0) {
 					x--;
     				apuestas.get(id).local = String.valueOf(x);
     				h.tvLocal.setText(apuestas.get(id).local);   					
 				}
 			} 
         });

        // The score text is set even while it is invisible, so it is already correct if the row
        // becomes the wildcard.
        holder.tvLocal.setText(apuestas.get(holder.position).local);         
        
        
        holder.btnSumaVisitante.setTag(holder);
        holder.btnSumaVisitante.setOnClickListener(new View.OnClickListener() {          	
 			@Override
 			public void onClick(View v) {
 				ViewHolder h = (ViewHolder) v.getTag();
 				int id = h.position;
 				// This is the same 0..9 counter as the home side, applied to visitante.
 				int x = Integer.parseInt(apuestas.get(id).visitante);
 				if (x < 9) {
 					x++;
     				apuestas.get(id).visitante = String.valueOf(x);
     				h.tvVisitante.setText(apuestas.get(id).visitante);    					
 				}
 			} 
         });

        holder.btnRestaVisitante.setTag(holder);
        holder.btnRestaVisitante.setOnClickListener(new View.OnClickListener() {          	
 			@Override
 			public void onClick(View v) {
 				ViewHolder h = (ViewHolder) v.getTag();
 				int id = h.position;
 				int x = Integer.parseInt(apuestas.get(id).visitante);
 				if (x > 0) {
 					x--;
     				apuestas.get(id).visitante = String.valueOf(x);
     				h.tvVisitante.setText(apuestas.get(id).visitante);   					
 				}
 			} 
         });

        holder.tvVisitante.setText(apuestas.get(holder.position).visitante);         
        
        // This final copy lets the radio listeners uncheck the row's other two radios. It is the
        // same object as each radio's tag, so it follows the row when the row is recycled.
        final ViewHolder rowHolder = holder;
		holder.rbLocal.setTag(holder);
        holder.rbLocal.setOnClickListener(new View.OnClickListener() {          	
 			@Override
 			public void onClick(View v) {
 				RadioButton rb  = (RadioButton)v;
 				ViewHolder h = (ViewHolder) v.getTag();
 				int id = h.position;
 				// lev records the pick: "L" for a home win, "E" for a draw, "V" for an away win.
 				apuestas.get(id).lev = "L";
 				rb.setChecked(true);  
 				rowHolder.rbEmpate.setChecked(false);
			    rowHolder.rbVisitante.setChecked(false);
 				// The toast names the chosen team, read from the list at click time.
 				Toast.makeText(ApuestaListAdapter2.this.getContext().getApplicationContext(), "Ganará " + apuestas.get(id).nombreEquipoLocal.toUpperCase() + "!", Toast.LENGTH_SHORT).show();
 			} 
         });  
        holder.rbEmpate.setTag(holder);
        holder.rbEmpate.setOnClickListener(new View.OnClickListener() {          	
 			@Override
 			public void onClick(View v) {
 				RadioButton rb  = (RadioButton)v;
 				ViewHolder h = (ViewHolder) v.getTag();
 				int id = h.position;
 				apuestas.get(id).lev = "E";
 				rb.setChecked(true);
 				rowHolder.rbLocal.setChecked(false);
			    rowHolder.rbVisitante.setChecked(false);
 				Toast.makeText(ApuestaListAdapter2.this.getContext().getApplicationContext(), "Será EMPATE!", Toast.LENGTH_SHORT).show();
 			} 
         });  
        holder.rbVisitante.setTag(holder);
        holder.rbVisitante.setOnClickListener(new View.OnClickListener() {          	
 			@Override
 			public void onClick(View v) {
 				RadioButton rb  = (RadioButton)v;
 				ViewHolder h = (ViewHolder) v.getTag();
 				int id = h.position;
 				apuestas.get(id).lev = "V";
		    	rb.setChecked(true);
		    	rowHolder.rbLocal.setChecked(false);
			    rowHolder.rbEmpate.setChecked(false);
 				Toast.makeText(ApuestaListAdapter2.this.getContext().getApplicationContext(), "Ganará " + apuestas.get(id).nombreEquipoVisitante.toUpperCase() + "!", Toast.LENGTH_SHORT).show();
 			} 
         });  

        // Restores the radio state from lev for the reused row. Any value other than "L" or "V",
        // including "E", checks the draw button.
        if (apuestas.get(position).lev.equals("L")) {
        	holder.rbLocal.setChecked(true);
        	holder.rbEmpate.setChecked(false);
        	holder.rbVisitante.setChecked(false);
        }
        else if (apuestas.get(position).lev.equals("V")) {
        	holder.rbVisitante.setChecked(true);
        	holder.rbEmpate.setChecked(false);
        	holder.rbLocal.setChecked(false);
        }
        else {
        	holder.rbEmpate.setChecked(true);
        	holder.rbLocal.setChecked(false);
        	holder.rbVisitante.setChecked(false);
        }
        
    	// Both image views are tagged with their team's image URL, even when a bundled drawable is
    	// used below.
    	holder.imagenEquipoLocal.setTag(Equipos.getImagenURL(apuesta.idEquipoLocal));
    	holder.imagenEquipoVisitante.setTag(Equipos.getImagenURL(apuesta.idEquipoVisitante));
        
    	// bundled team image if available, otherwise load it from its URL
    	int idRes1 = EquipoFunctions.instance().getIdResourceById(apuesta.idEquipoLocal);
    	int idRes2 = EquipoFunctions.instance().getIdResourceById(apuesta.idEquipoVisitante);
    	// A resource id above 0 means a bundled drawable exists; 0 or less falls back to loading
    	// the team URL into the view.
    	if (idRes1 > 0) {
    		holder.imagenEquipoLocal.setImageResource(idRes1);		
    	}
    	else {
        MySingleton.instance().imageLoader.DisplayImage(Equipos.getImagenURL(apuesta.idEquipoLocal), holder.imagenEquipoLocal);
    	}
    	if (idRes2 > 0) {
    	holder.imagenEquipoVisitante.setImageResource(idRes2);	
    	}
    	else {
    	MySingleton.instance().imageLoader.DisplayImage(Equipos.getImagenURL(apuesta.idEquipoVisitante), holder.imagenEquipoVisitante);
    	}
        
        return convertView;
    }
    
    /**
     * Caches a row's child views so recycled rows skip findViewById. position is the list index
     * last bound to the row.
     */
    private static class ViewHolder {
        
        public ImageView imagenEquipoLocal;
        public ImageView imagenEquipoVisitante;
        public TextView tvEquipoLocal;
        public TextView tvLocal;
        public TextView tvVisitante;
        public TextView tvEquipoVisitante;
        public TextView tvEmpateComodin;
        public CheckBox chkFavorito;
        public LinearLayout llContador;
        public RadioButton rbLocal;
        public RadioButton rbEmpate;
        public RadioButton rbVisitante;
        public Button btnSumaLocal;
        public Button btnRestaLocal;
        public Button btnSumaVisitante;
        public Button btnRestaVisitante;
        public int position;  
    }

}

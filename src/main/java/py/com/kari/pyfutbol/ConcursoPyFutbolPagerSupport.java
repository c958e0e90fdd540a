/*
 * Shows a two-tab pager where the first tab lists the user's bets and the second lists the
 * ranking. Each tab is a ListFragment that starts an AsyncTask in onActivityCreated. The task puts
 * a loading fragment in the tab's frame, fills a singleton Functions class in the background, then
 * sets a list adapter and dismisses the loader. Guardar is static and is reached from both the
 * action-bar save action and the bets tab's button. It checks that a favourite bet exists,
 * URL-encodes every fixture into parallel lists and sends them in a background GET. The static
 * myFragmentActivity and actionBar are set in onCreate, and Guardar and the ranking task depend on
 * them, so onCreate must run first.
 */
package py.com.kari.pyfutbol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.astuetz.viewpager.extensions.FixedTabsView;
import com.astuetz.viewpager.extensions.TabsAdapter;
import com.markupartist.android.widget.ActionBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import py.com.kari.pyfutbol.library.EntornoFunctions;
import py.com.kari.pyfutbol.library.EquipoFunctions;
import py.com.kari.pyfutbol.library.Fixture;
import py.com.kari.pyfutbol.library.FixtureFunctions;
import py.com.kari.pyfutbol.library.Usuario;
import py.com.kari.pyfutbol.library.UsuarioFunctions;

public class ConcursoPyFutbolPagerSupport extends FragmentActivity {

  public static final String EXTRA_EXAMPLE_TYPE = "EXTRA_EXAMPLE_TYPE";
    
  MyAdapter mAdapter;
  private ViewPager mPager;
  private FixedTabsView mFixedTabs;
  private TabsAdapter mFixedTabsAdapter;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState); 
    //setup layout
    setContentView(R.layout.fragment_fixed_tab_pager);

    // Kept in a static field so that the static Guardar and the nested static fragments can build
    // toasts and dialogs without an instance of this activity.
    myFragmentActivity = this;

    actionBar = (ActionBar)findViewById(R.id.actionbar); 
    // The save action calls the same Guardar as the button on the bets tab.
    actionBar.addAction(new SaveAction());
    
    final ActionBar.Action infoAction = new ActionBar.IntentAction(this, new Intent(this, ConcursoPyFutbolActivity.class), R.drawable.ic_action_mas_info); 
    actionBar.addAction(infoAction);

    // Passes false as the second argument, whereas the fragments' tasks pass their forzar field,
    // which they set to true.
    EntornoFunctions.instance().getAll(getApplicationContext(),false);

    mAdapter = new MyAdapter(getSupportFragmentManager());
    
    mPager = (ViewPager)findViewById(R.id.pagerFixedTab);
    mPager.setAdapter(mAdapter); 
    mFixedTabs = (FixedTabsView)findViewById(R.id.fixed_tabs);

    //crea el Adaptador de Mis Apuestas y Ranking
    final String[] mTitles = {"MIS APUESTAS","RANKING TOP 20"};
    // Title order must match MyAdapter positions: index 0 is the bets fragment and index 1 is the
    // ranking fragment.
    mFixedTabsAdapter = new FixedTabsAdapter(this, mTitles);
    mFixedTabs.setAdapter(mFixedTabsAdapter); 
    mFixedTabs.setViewPager(mPager);   
      
    mPager.setCurrentItem(0);
    mPager.setPageMargin(1);
    
    // usuarioUno must be non-null after this call, because the title line below dereferences it
    // directly.
    UsuarioFunctions.instance().getAll(getApplicationContext(),false);
    
    // Title format is position, user, then points, for example "3. someuser 45 Pts". RankingTask
    // rebuilds the same string after its forced reload.
    actionBar.setTitle(UsuarioFunctions.instance().usuarioUno.posicion+". "+UsuarioFunctions.instance().usuarioUno.twUser+" "+UsuarioFunctions.instance().usuarioUno.puntos + " Pts"); 
  }

  /**
   * super is not called, so nothing is added to outState, including the framework's own view and
   * fragment state.
   */
  @Override 
  protected void onSaveInstanceState(Bundle outState) {}
  
  /**
   * FragmentPagerAdapter asks getItem only when a page's fragment does not already exist in the
   * FragmentManager. getItem therefore builds each tab's fragment rather than returning a cached
   * one.
   */
  public static class MyAdapter extends FragmentPagerAdapter {
      public MyAdapter(FragmentManager fm) {
          super(fm);
      }

      @Override
      public int getCount() {
          return NUM_ITEMS;
      }

      @Override
      public Fragment getItem(int position) {
    	  ListFragment fragment = null;
          // Only positions 0 and 1 yield a fragment and any other position returns null. getCount
          // limits the pager to NUM_ITEMS, so those are the only positions requested.
          switch (position) {
        	case 0:
        		fragment = ApuestaFragment.newInstance(position);
                break;
            case 1: 
                fragment = RankingFragment.newInstance(position);
                break; 
          }
          return fragment;
      }
  } 
  /**
   * Must equal both the number of cases in getItem and the length of the tab title array.
   */
  static final int NUM_ITEMS = 2;
  static Context myFragmentActivity;
  private static ActionBar actionBar; 
   
  public static class RankingFragment extends ListFragment {
        int mNum;
        private Boolean forzar;
        
        /**
         * Create a new instance of RankingFragment, providing "num"
         * as an argument.
         */
        static RankingFragment newInstance(int num) {
         RankingFragment f = new RankingFragment();

            // Supply num input as an argument.
            Bundle args = new Bundle();
            args.putInt("num", num); 
            f.setArguments(args); 
               
            return f;
        }

        /**
         * When creating, retrieve this instance's number from its arguments.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Falls back to 1 when the fragment was created without arguments.
            mNum = getArguments() != null ? getArguments().getInt("num") : 1; 
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.ranking_list, container, false);  
            return v;
        }
    
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
          super.onActivityCreated(savedInstanceState);
          forzar = true;
          // Runs each time the fragment's activity is created, so the ranking is fetched again
          // whenever the fragment's view is rebuilt.
          new RankingTask().execute();       
      }  
  
      private class RankingTask extends AsyncTask<Void, Void, ArrayList<Usuario>> {
          FragmentTransaction ft;
          DialogFragment newFragment;
          
          @Override
          protected void onPreExecute() {
              // Show the loading dialog inside the list frame.
        	  ft = getFragmentManager().beginTransaction();
              // The loading fragment is added into frameRankingList as an ordinary child fragment,
              // not shown as a floating dialog window.
              newFragment = PyFutbolPagerSupport.LoadingDialogFragment.newInstance();
              ft.add(R.id.frameRankingList, newFragment);
              ft.commit();
          }
          
          @Override
          protected ArrayList<Usuario> doInBackground(Void... args) {
        	  ArrayList<Usuario> usuarios = null;
              try { 
                // Runs on the worker thread. Any failure, including getActivity() returning null
                // after detachment, is caught and leaves the result null.
                UsuarioFunctions.instance().getAll(getActivity().getApplicationContext(),forzar);
                usuarios = UsuarioFunctions.instance().usuariosRanking;
              } catch (Exception e) {
                  e.printStackTrace(); 
              }
              return usuarios;
          }

          @Override
          protected void onPostExecute(ArrayList<Usuario> result) {
        	try {
              // A null result means the load failed: the list keeps no adapter, but the loader is
              // still taken down below.
              if (result != null) {
              	  actionBar.setTitle(UsuarioFunctions.instance().usuarioUno.posicion+". "+UsuarioFunctions.instance().usuarioUno.twUser+" "+UsuarioFunctions.instance().usuarioUno.puntos + " Pts"); 
                  setListAdapter(new UsuarioListAdapter(getActivity(), result));
              }
            // The loader is dismissed whether or not data arrived, so a failed load does not leave
            // it on screen.
            if (ft != null && newFragment != null) {
                ft.remove(newFragment);
                newFragment.dismiss();
            }
        	} catch (Exception e) {
              e.printStackTrace(); 
        	}
            super.onPostExecute(result);
          }
      }      
  }
    
  public static class ApuestaFragment extends ListFragment { 
        int mNum; 
        private Boolean forzar;
        
        /**
         * Create a new instance of ApuestaFragment, providing "num"
         * as an argument.
         */
        static ApuestaFragment newInstance(int num) {
         ApuestaFragment f = new ApuestaFragment();

            // Supply num input as an argument.
            Bundle args = new Bundle();
            args.putInt("num", num); 
            f.setArguments(args); 
               
            return f;
        }

        /**
         * When creating, retrieve this instance's number from its arguments.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mNum = getArguments() != null ? getArguments().getInt("num") : 1; 
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.apuesta_fragment_list, container, false);
            
            // The button saves through the same static Guardar used by the activity's save action.
            final Button btnAceptar = (Button)v.findViewById(R.id.apuesta_fragment_list_guardar); 
            btnAceptar.setOnClickListener(new View.OnClickListener() {
  	  		  @Override
              public void onClick(View v) {
            	Guardar(); 
              }
            });
            return v;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
          super.onActivityCreated(savedInstanceState);
          forzar = true;
          new ApuestaTask().execute();  
      }  
 
      private class ApuestaTask extends AsyncTask<Void, Void, ArrayList<Fixture>> {
          FragmentTransaction ft;
          DialogFragment newFragment;

          @Override
          protected void onPreExecute() {
              // Show the loading dialog inside the list frame.
        	  ft = getFragmentManager().beginTransaction();
              newFragment = PyFutbolPagerSupport.LoadingDialogFragment.newInstance();
              ft.add(R.id.frameApuestaList, newFragment);
              ft.commit();
          }
          
          @Override
          protected ArrayList<Fixture> doInBackground(Void... args) { 
        	  ArrayList<Fixture> apuestas = null;
              try { 
                // The loading order matters because the fixture call reads entorno.userName, which
                // the first call fills in.
                EntornoFunctions.instance().getAll(getActivity().getApplicationContext(),false);
                EquipoFunctions.instance().getAll(getActivity().getApplicationContext(),false); 
                FixtureFunctions.instance().getAll(getActivity().getApplicationContext(),forzar, "0", "0", "0", EntornoFunctions.instance().entorno.userName, 3);
                // Guardar later reads this same list from FixtureFunctions, so it holds the
                // fixtures the user is editing.
                apuestas = FixtureFunctions.instance().apuestas;
              } catch (Exception e) {
                  e.printStackTrace(); 
              }
              
              return apuestas; 
          }

          @Override
          protected void onPostExecute(ArrayList<Fixture> result) { 
        	  try {
        		  if (result != null) { 
                      setListAdapter(new ApuestaListAdapter2(getActivity(), result)); 
        		  }
                   if (ft != null && newFragment != null) { 
                       ft.remove(newFragment);
                       newFragment.dismiss();
                   }
        	  } catch (Exception e) {
                  e.printStackTrace(); 
        	  }
              super.onPostExecute(result);

          }
      }  
  }
 
  public static class MyAlertDialogFragment extends DialogFragment { 
    public static MyAlertDialogFragment newInstance(int title, int messageId) {
      MyAlertDialogFragment frag = new MyAlertDialogFragment();
      Bundle args = new Bundle();
      // Title and message are stored as resource ids in the arguments, so they can be read back
      // when onCreateDialog runs after the fragment is recreated.
      args.putInt("title", title);
      args.putInt("messageId", messageId);
      frag.setArguments(args);
      return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      int title = getArguments().getInt("title");
      int messageId = getArguments().getInt("messageId");

      return new AlertDialog.Builder(getActivity())
      .setIcon(R.drawable.pyf)
      .setTitle(title)
      .setMessage(messageId)
      .setPositiveButton(R.string.alert_dialog_ok,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int whichButton) {
            // The only button just closes the dialog and takes no further action.
            dismiss();
          }
        }
      )   
      .create();
    }
  }

  private class SaveAction implements ActionBar.Action {
	    @Override
	    public int getDrawable() {
	        return R.drawable.ic_action_guardar;
	    }
	
	    @Override 
	    public void performAction(View view) {
	        Guardar();
	    }
	}

  static void Guardar() {
  
    // Reads the singleton list filled by ApuestaTask, so saving depends on that task having
    // completed.
    final ArrayList<Fixture> apuestas = FixtureFunctions.instance().apuestas;
    Boolean tieneFavorito = false;
    for (int i=0; i<apuestas.size();i++) {
    	Fixture a = apuestas.get(i);
    	// A bet counts as the favourite only when its favorito field equals "YES" exactly, with
    	// case and spacing as shown.
    	if (a.favorito.equals("YES")) {
    		tieneFavorito = true; break;
    	} 
    } 
    // Without a favourite, a rules alert is shown and the method returns before any request is
    // built.
    if (!tieneFavorito) {
  	  final AlertDialog alertDialog = new AlertDialog.Builder(myFragmentActivity).create();
        alertDialog.setTitle("Falta tu comodín");
        alertDialog.setMessage("Las reglas del juego requieren que utilices un comodín.");
        alertDialog.setButton("Aceptar", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) { 
        	} 
        });
        

        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.pyf);
  	  alertDialog.show();
  	  return; 
    }
	
	// The five lists are parallel: index i in each list belongs to the same fixture, in the order
	// of apuestas.
	ArrayList<String> id = new ArrayList<String>();
    ArrayList<String> f = new ArrayList<String>();
    ArrayList<String> l = new ArrayList<String>();
    ArrayList<String> v = new ArrayList<String>();
    ArrayList<String> lev = new ArrayList<String>();

	try { 
		
		for (int i=0; i<apuestas.size();i++) {
			Fixture a = apuestas.get(i);
			// The single-argument URLEncoder.encode uses the platform default charset. A failure
			// here, such as a null field, is caught below, shows the error toast and sends
			// nothing.
			id.add(URLEncoder.encode(a.idFixture));
			f.add(URLEncoder.encode(a.favorito));
			l.add(URLEncoder.encode(a.local)); 
			v.add(URLEncoder.encode(a.visitante));
			lev.add(URLEncoder.encode(a.lev));
		}
		
	} catch (Exception e) {
        e.printStackTrace();
		Toast toast = Toast.makeText(myFragmentActivity, "error al guardar.. por favor intente de nuevo" , Toast.LENGTH_LONG);
		toast.show();  
		return;
    }  

    // The request runs off the UI thread; its reply, or the error, is shown back on the UI thread.
    new AsyncTask<Void, Void, String>() {
      @Override
      protected String doInBackground(Void... params) {
    BufferedReader in = null;
    try {
      HttpClient client = new DefaultHttpClient();
      HttpGet request = new HttpGet();
      try {
    	 // The encoded lists and the environment's userName go into the URL. A malformed URL
    	 // returns null, which onPostExecute reports with the error toast.
    	 String url = Fixture.getGuardarMisApuestasURL(id, f, l, v, lev, EntornoFunctions.instance().entorno.userName);
         request.setURI(new URI(url)); 
      } catch (URISyntaxException e) {
        e.printStackTrace();
        return null;
      } 
      HttpResponse response = client.execute(request);

      in = new BufferedReader
      (new InputStreamReader(response.getEntity().getContent()));
      StringBuffer sb = new StringBuffer("");
      String line = "";
      String NL = System.getProperty("line.separator");
      // Each line of the body is appended with the platform line separator, so a body of "1"
      // becomes "1" plus a newline. The trim in onPostExecute then compares it equal to "1".
      while ((line = in.readLine()) != null) {
        sb.append(line + NL);
      }
      in.close();

      // the server answers with "1" when the bets were saved, otherwise with a message
      return sb.toString();
    } catch (ClientProtocolException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    // Reached only after a protocol or I/O exception, so any network failure produces the error
    // toast.
    return null;
      }

      @Override
      protected void onPostExecute(String page) {
      if (page == null) {
        Toast toast = Toast.makeText(myFragmentActivity, "error al guardar.. por favor intente de nuevo" , Toast.LENGTH_LONG);
        toast.show();
      } else if (page.trim().equals("1")) {
          Toast toast = Toast.makeText(myFragmentActivity, "apuestas guardadas" , Toast.LENGTH_SHORT);
          toast.show();   
      } else {
    	  final AlertDialog alertDialog = new AlertDialog.Builder(myFragmentActivity).create();
          alertDialog.setTitle("Atención!");
          // Any reply other than "1" is shown verbatim as the alert text.
          alertDialog.setMessage(page);
          alertDialog.setButton("Aceptar", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) { 
          	} 
          });
          

          // Setting Icon to Dialog
          alertDialog.setIcon(R.drawable.pyf);
    	  alertDialog.show();
      } 
      }
    }.execute();
  }
}

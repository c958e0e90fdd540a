/*
 * Builds the app's main screen: a five-page ViewPager with swipey tabs under an action bar, plus
 * push-notification registration. onCreate loads stored data into several singleton *Functions
 * objects, inserts default preferences when none exist, and starts a background thread to register
 * with GCM if notifications are on. It then opens the pager at the page named by the "position"
 * extra. Nested fragments fill the pages, and most load data in an AsyncTask before binding it.
 * The static flag activityActive is shared: the team and clip tasks clear it while loading, and
 * most click handlers ignore taps while it is false.
 */
package py.com.kari.pyfutbol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.dina.ui.widget.UITableView;

import com.astuetz.viewpager.extensions.SwipeyTabsView;
import com.astuetz.viewpager.extensions.TabsAdapter;
import com.fedorvlasov.lazylist.ImageLoader;
import com.google.android.gcm.GCMRegistrar;
import com.markupartist.android.widget.ActionBar;
import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

import py.com.kari.pyfutbol.library.ConnectionDetector;
import py.com.kari.pyfutbol.library.Corto;
import py.com.kari.pyfutbol.library.DatabaseHandler;
import py.com.kari.pyfutbol.library.EnVivo;
import py.com.kari.pyfutbol.library.EnVivoFunctions;
import py.com.kari.pyfutbol.library.EntornoFunctions;
import py.com.kari.pyfutbol.library.EnvironmentsFunctions;
import py.com.kari.pyfutbol.library.EquipoFunctions;
import py.com.kari.pyfutbol.library.Equipos;
import py.com.kari.pyfutbol.library.NotificacionFunctions;
import py.com.kari.pyfutbol.library.PreferenciaFunctions;
import py.com.kari.pyfutbol.library.ServerUtilities;

/**
 * Owns the pager, its adapter and the tabs view, which mirrors the pager's position; the fields
 * are set once in onCreate.
 */
public class PyFutbolPagerSupport extends FragmentActivity {
	AsyncAdapter mAdapter;
	private ViewPager mPager;
	private SwipeyTabsView mSwipeyTabs;
	private TabsAdapter mSwipeyTabsAdapter;
	
	/**
	 * Page count returned by AsyncAdapter.getCount; it must equal the number of cases in getItem
	 * (0 to 4), since any other position gets null.
	 */
	static final int NUM_ITEMS = 5;
	
	/**
	 * Static, so one value is shared by this activity, ConcursoAction and every nested fragment,
	 * and it outlives a single activity instance. It is false while EquiposDownloadTask or
	 * CortosTask is running and true again when they post their results.
	 */
	public static boolean activityActive = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_pager);
		Log.e("PyFutbolPagerSupport", "onCreate");
		final Intent intent = getIntent();
		// Page 0 (MiEquipoFragment) is the default; for example an intent with "position" 2 opens
		// the pager on EnVivoFragment.
		int selected = 0;
		if(intent.hasExtra("position"))
			selected = intent.getIntExtra("position", 0);
		
		
		
		//OBTENER DATOS GUARDADOS
		try {
			// Loads every stored table into its singleton before anything reads it; the preference
			// load must come before isPreferenciaExiste and the recibirNotificacion check below.
			EntornoFunctions.instance().getAll(getApplicationContext(), false);
			EnvironmentsFunctions.instance().getAll(getApplicationContext(), true);
			EquipoFunctions.instance().getAll(getApplicationContext(), false);
			PreferenciaFunctions.instance().getAll(getApplicationContext());
			NotificacionFunctions.instance().getAll(getApplicationContext());
			// On first run there is no preference row, so a default one is inserted and reloaded,
			// so that preferencia is filled before its recibirNotificacion field is read.
			if(!PreferenciaFunctions.instance().isPreferenciaExiste(getApplicationContext())){
				PreferenciaFunctions.instance().insertar(getApplicationContext(), "", 
						"Recibir notificaciones,Reproducir sonido", "1", "1", "0");
				PreferenciaFunctions.instance().getAll(getApplicationContext());
			}
			if(PreferenciaFunctions.instance().preferencia.recibirNotificacion.equals("1")){
				// Registration runs on its own thread so the GCM checks and receiver setup in
				// registerDeviceForPushNotification do not run inside onCreate on the UI thread.
				Thread pushRegisterThread = new Thread (){
					public void run (){
						Log.i("RecibirNotificacion", "inicia hilo");
						registerDeviceForPushNotification();
			    	}
				};
				pushRegisterThread.start();
			}
		} catch (Exception e) {
			// Any failure while loading or inserting stored data resets the local tables; the rest
			// of onCreate still builds the UI.
			e.printStackTrace();
			DatabaseHandler.getInstance(getApplicationContext()).resetTables();
		}
		
		
		// Three actions are added in this order: contest, multimedia screen and about screen.
		final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);           
		actionBar.setHomeLogo(R.drawable.ic_action_pyfutbol);
        actionBar.addAction(new ConcursoAction());
        
        final ActionBar.Action multimediaAction = new ActionBar.IntentAction(this, new Intent(this, MultimediaPagerSupport.class), R.drawable.ic_action_multimedia_light);
        actionBar.addAction(multimediaAction);
        
        final ActionBar.Action aboutAction = new ActionBar.IntentAction(this, new Intent(this, AboutActivity.class), R.drawable.ic_action_mas_info);
        actionBar.addAction(aboutAction);
		
        
        // A new ImageLoader is put in the shared singleton each time this activity is created,
        // replacing any earlier one.
        MySingleton.instance().imageLoader = new ImageLoader(this);
        SharedPreferences prefsPreferencias = PreferenceManager.getDefaultSharedPreferences(this);
        
        //PARA EL CONCURSO
        if(EntornoFunctions.instance().entorno.userName.equals("")){
        	// When the stored entorno has no user name, the one kept under USER_NAME in default
        	// SharedPreferences is copied in; if that is also absent, "" is stored again.
        	// ConcursoAction and MasFragment later use this name to choose which contest screen to
        	// open.
        	String username = prefsPreferencias.getString("USER_NAME", "");
        	EntornoFunctions.instance().modificarUserName(getApplicationContext(), username);
        }
        
		// The pager gets its fragments from AsyncAdapter; the tabs view is registered as the
		// page-change listener so it follows swipes.
		mAdapter = new AsyncAdapter(getSupportFragmentManager());

        mPager = (ViewPager)findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        

        mSwipeyTabs = (SwipeyTabsView)findViewById(R.id.swipey_tabs);
        
        mSwipeyTabsAdapter = new SwipeyTabsAdapter(this);
        mSwipeyTabs.setAdapter(mSwipeyTabsAdapter);
        mPager.setOnPageChangeListener(mSwipeyTabs);
        // The starting page is selected before setViewPager, so the tabs view reads the
        // already-chosen position when it attaches.
        mPager.setCurrentItem(selected);
        mPager.setPageMargin(0);
        mSwipeyTabs.setViewPager(mPager);

        
    }
	
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.i("onSaveInstanceState", "guardando outstate");		
    	super.onSaveInstanceState(outState);		
		// When the superclass saved nothing, one boolean entry is added so the bundle passed on is
		// never empty.
		if (outState.isEmpty()) {
			outState.putBoolean("bug:fix", true);
		}		
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("PyFutbolPagerSupport", "onResume");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.i("PyFutbolPagerSupport", "on pause");
	}
	
	
	@Override
	protected void onDestroy(){
		try {
			// A server registration still running is cancelled so its onPostExecute does not run
			// after the activity is gone.
			if(mRegisterTask!=null){
				mRegisterTask.cancel(true);
				mRegisterTask=null;
			}
			try {
				unregisterReceiver(mHandleMessageReceiver);
			} catch (IllegalArgumentException e) {
				// the receiver is only registered when push notifications are enabled
			}
			// GCM cleanup comes before the database is closed; if either step throws, the local
			// tables are reset before super.onDestroy.
			GCMRegistrar.onDestroy(this);
			Log.i("PyFutbolPagerSupport", "Close db onDestroy");
			DatabaseHandler.getInstance(getApplicationContext()).close();
		} catch (Exception e) {
			e.printStackTrace();
			DatabaseHandler.getInstance(getApplicationContext()).resetTables();
		}
		super.onDestroy();
	}
	
	/**
	 * Contest action button; taps are ignored while a loading task has activityActive set to
	 * false.
	 */
	private class ConcursoAction implements ActionBar.Action {
	    public int getDrawable() {
	        return R.drawable.ic_action_concurso2;
	    }
	    public void performAction(View view) {
	    	if(activityActive)
			{
	    		Intent i;
		    	// An empty stored user name opens ConcursoPyFutbolActivity; any other name opens
		    	// ConcursoPyFutbolPagerSupport.
		    	if(EntornoFunctions.instance().entorno.userName.equals("")){
			        i = new Intent(view.getContext(), ConcursoPyFutbolActivity.class);	    		
		    	}
		    	else{
		    		i = new Intent(view.getContext(), ConcursoPyFutbolPagerSupport.class);
		    	}
		        startActivity(i);
			}
	    }
	}
	
	
	
	// PUSH NOTIFICATION ============
	AsyncTask<Void, Void, Void> mRegisterTask;
	/**
	 * Registered in registerDeviceForPushNotification for the DISPLAY_MESSAGE action; it only logs
	 * the "message" extra.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		  @Override
          public void onReceive(Context context, Intent intent) {
              String newMessage = intent.getExtras().getString("message");            
              Log.i("GCM", "mensaje recibido: " + newMessage + " ");             
          }
	};		
	
	/**
	 * Called from the thread started in onCreate and only acts on Froyo or later. After the device
	 * and manifest checks it listens for DISPLAY_MESSAGE broadcasts and then takes one of three
	 * paths. With no registration id it asks GCM to register. With an id already known to the
	 * server it calls GCMIntentService.registrarEnMiServidor. Otherwise an AsyncTask registers the
	 * id with ServerUtilities and unregisters from GCM if that fails.
	 */
	public void registerDeviceForPushNotification()
	{
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {    
				checkNotNull("YOUR_GCM_SENDER_ID", "SENDER_ID");	  	
			    GCMRegistrar.checkDevice(this);
			    GCMRegistrar.checkManifest(this);        	    
			    registerReceiver(mHandleMessageReceiver, new IntentFilter("py.com.kari.pyfutbol.DISPLAY_MESSAGE"));        	    
			    // An empty id means this device has no GCM registration yet.
			    final String regId = GCMRegistrar.getRegistrationId(this);
			    Log.i("PyFutbolPagerSupport", "Device registered: regId = " + regId);
			    if (regId.equals("")) {
			    	try {
			    		GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
			    		
			    	} catch (Exception e) {
			    		e.printStackTrace();
			    	}    
			    } else {
			    	if (GCMRegistrar.isRegisteredOnServer(this)) {
			    		Log.i("GCM",getString(R.string.already_registered));
			    		GCMIntentService.registrarEnMiServidor(this, regId);
			    	} else {                                        	            
			    		// The AsyncTask body needs the activity as a Context, so it is captured
			    		// here under a plain name.
			    		final PyFutbolPagerSupport support = this; 
			    		mRegisterTask = new AsyncTask<Void, Void, Void>() {            	    	

			    			@Override
			    			protected Void doInBackground(Void... params) 
			    			{ 
			    				boolean registered = ServerUtilities.register(support, regId);
			    				if (!registered) {
			    					// When the server rejects the id, the device is also
			    					// unregistered from GCM.
			    					GCMRegistrar.unregister(support);
			    				}
			    				return null;
			    			}

			    			@Override
			    			protected void onPostExecute(Void result)
			    			{ mRegisterTask = null; };
			    		};
			    		mRegisterTask.execute(null, null, null);
			    	}
			    } 
			}
		} catch (UnsupportedOperationException e) {
			// A device without push support keeps its stored data; it only gets no notifications.
			Log.e("Loading",">>>>Error: "+e.toString());
		} catch (Exception e) {
			Log.e("Loading",">>>>Error: "+e.toString());
			// Any other failure here resets the local tables, the same as in onCreate and onDestroy.
			DatabaseHandler.getInstance(getApplicationContext()).resetTables();
		}
		
	}
	/**
	 * Throws a NullPointerException whose message is the error_config string formatted with the
	 * given name.
	 */
	private void checkNotNull(Object reference, String name) {
		  if (reference == null)
		  {
			  throw new NullPointerException(
					  getString(R.string.error_config,name));
		  }
	}
	
	/**
	 * FragmentPagerAdapter providing the five main tabs
	 */
	public static class AsyncAdapter extends FragmentPagerAdapter {
		/**
		 * As a FragmentPagerAdapter it keeps created fragments in the manager, so getItem is only
		 * called for a position whose fragment does not exist yet.
		 */
		public AsyncAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public int getCount() {
			return NUM_ITEMS;
		}
		@Override
		public Fragment getItem(int position) {
			// Position-to-page map: 0 team list, 1 statistics, 2 live matches, 3 clips, 4 more
			// options; each fragment receives its position as "num".
			switch (position) {
			case 0:
				return MiEquipoFragment.newInstance(position);
			case 1: 
				return EstadisticasFragment.newInstance(position);			
			case 2:
				return EnVivoFragment.newInstance(position);
			case 3: 
				return CortosFragment.newInstance(position);
			case 4: 
				return MasFragment.newInstance(position);			
			}
			return null;
		}
	}
	
	/**
	 * Static options page: a six-row table whose row indices drive the switch in its click
	 * listener.
	 */
	public static class MasFragment extends Fragment{
		
		/**
		* When creating, retrieve this instance's number from its arguments.
		*/
		int mNum;
		/**
		 * The number is kept in the arguments so it survives fragment recreation; onCreate reads
		 * it back and uses 1 when there are no arguments.
		 */
		static MasFragment newInstance(int num) {
			MasFragment f = new MasFragment();
			
			Bundle args = new Bundle();
			args.putInt("num", num);
			f.setArguments(args);
			
			return f;
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mNum = getArguments() != null ? getArguments().getInt("num") : 1;
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.mas_list, container, false);
			return v;
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			 // Rows are added in the order the click listener's cases expect (0 notifications to 5
			 // feedback); commit renders them.
			 final UITableView tableView1 = (UITableView)getView().findViewById(R.id.tableView1);
			 CustomClickListener listener = new CustomClickListener();
		        tableView1.setClickListener(listener);

		        tableView1.addBasicItem(R.drawable.ic_action_notificaciones, "NOTIFICACIONES DE EQUIPOS", "RECIBE MENSAJES AL INSTANTE");
		        tableView1.addBasicItem(R.drawable.ic_action_concurso_dark, "CONCURSO PYFUTBOL", "PARTICIPA DEL CONCURSO");
		        tableView1.addBasicItem(R.drawable.ic_action_multimedia_dark, "MULTIMEDIA", "VIDEOS Y RADIOS ON LINE");
				tableView1.addBasicItem(R.drawable.ic_action_compartir, "COMPARTE ESTA APP", "PASALA A TUS AMIGOS");
				tableView1.addBasicItem(R.drawable.ic_action_valorar, "VALORA ESTA APP", "VALORA ESTA APLICACION EN GOOGLE PLAY");
				tableView1.addBasicItem(R.drawable.ic_action_feedback, "ENVÍANOS TUS COMENTARIOS", "TUS OPINIONES NOS INTERESAN");
				tableView1.commit();
		}
		private class CustomClickListener implements UITableView.ClickListener {
	        @Override
	        public void onClick(int index) {
	        	// Connectivity is checked before every row, even rows that open local screens;
	        	// when offline only the connection-error dialog is shown.
	        	ConnectionDetector cd = new ConnectionDetector(getActivity().getApplicationContext());
				boolean isInternetPresent = cd.isConnectingToInternet();
				if(!isInternetPresent)
				{
					DialogFragment newFragment = MyAlertDialogFragment.newInstance(
				            R.string.error_de_conexion, R.string.alert_dialog_comprobar_conexion);
				    newFragment.show(getFragmentManager(), "dialog");
				}
				else{
		        	Intent i;
		    		switch (index) {
					case 0:
						i = new Intent(getActivity(), NotificacionEquipoListActivity.class);	    		
						startActivity(i);
						break;
					
					case 1:
					// Same name rule as ConcursoAction; any exception while starting the contest
					// screen is dropped and nothing opens.
					try {
						if(EntornoFunctions.instance().entorno.userName.equals("")){
							i = new Intent(getActivity(), ConcursoPyFutbolActivity.class);	    		
					    }
					    else{
					    	i = new Intent(getActivity(), ConcursoPyFutbolPagerSupport.class);
					    }
						startActivity(i);
					} catch (Exception e) {
					}
						break;
						
					case 2:
						i = new Intent(getActivity(), MultimediaPagerSupport.class);	    		
						startActivity(i);
						break;
						
					case 3:
						// Shares a plain-text message through a chooser; when nothing can handle
						// it, a toast is shown instead of a crash.
						i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(Intent.EXTRA_TEXT, "Descarga PyFutbol de Google Play.. esta buenísimo! http://short.example/app");
						try {
						    startActivity(Intent.createChooser(i, "Compartir por..."));
						} catch (android.content.ActivityNotFoundException ex) {
						    Toast.makeText(getActivity().getApplicationContext(), "No existe un cliente de email instalado...", Toast.LENGTH_SHORT).show();
						}
						break;
						
					case 4:
						// Opens the link in whatever app handles ACTION_VIEW for it.
						String url = "http://short.example/app";
			    		i = new Intent(Intent.ACTION_VIEW);
			    		i.setData(Uri.parse(url));
			    		startActivity(i); 
						break;
						
					case 5:
						// Builds a feedback email with a fixed recipient and subject and sends it
						// through a chooser, catching the no-handler case like the share row.
						i = new Intent(android.content.Intent.ACTION_SEND);
						i.setType("plain/text");
						i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
						i.putExtra(android.content.Intent.EXTRA_SUBJECT, "[FeedBack] PyFutbol");
						try {
						    startActivity(Intent.createChooser(i, "Enviar email..."));
						} catch (android.content.ActivityNotFoundException ex) {
						    Toast.makeText(getActivity().getApplicationContext(), "No existe un cliente de email instalado...", Toast.LENGTH_SHORT).show();
						}
						break;
						
					default:
						break;
					}
				}
	        }
		}
	}
	
	/**
	 * First page: a table of up to twelve teams, filled by EquiposDownloadTask, where tapping a
	 * team opens its fixture.
	 */
	public static class MiEquipoFragment extends Fragment{
		
		/**
		* When creating, retrieve this instance's number from its arguments.
		*/
		int mNum;
		static MiEquipoFragment newInstance(int num) {
			MiEquipoFragment f = new MiEquipoFragment();
			
			Bundle args = new Bundle();
			args.putInt("num", num);
			f.setArguments(args);
			
			return f;
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mNum = getArguments() != null ? getArguments().getInt("num") : 1;
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.miequipo_lazylist, container, false);
			return v;
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// The root view is passed so the task can find and fill the table.
			new EquiposDownloadTask().execute(getView());
		}
		private class CustomClickListener implements UITableView.ClickListener {
	        @Override
	        public void onClick(int index) {
	        	if(activityActive)
				{
		        	// The row index goes to FixtureListActivity as "index"; it matches the team's
		        	// position in EquipoFunctions.equipos, since rows are added in list order
		        	// starting at 0.
		        	Intent i = new Intent(getActivity(), FixtureListActivity.class);
					i.putExtra("index", index);
					startActivity(i);
				}
	        }
		}
		/**
		 * onPreExecute blocks taps and shows a loading fragment, and doInBackground fills the
		 * table. onPostExecute commits the rows, removes the loader and allows taps again.
		 */
		private class EquiposDownloadTask extends AsyncTask<Object, Void, UITableView> {
			DialogFragment newFragment;
		    FragmentTransaction ft;
		    
		    @Override
		    protected void onPreExecute() {
		    	activityActive = false;
		    	ft = getFragmentManager().beginTransaction();
			    newFragment = LoadingDialogFragment.newInstance();
			    // The loader is added into the R.id.frame container as an embedded fragment, which
			    // is why LoadingDialogFragment supplies its own onCreateView.
			    ft.add(R.id.frame, newFragment);
			    ft.commit();
		    }
		    
		    @Override
		    protected UITableView doInBackground(Object... args) {
		    	View v = (View) args[0];
		    	
		    	final UITableView tableView = (UITableView)v.findViewById(R.id.tableView);
		    	CustomClickListener listener = new CustomClickListener();
		    	
		    	tableView.setClickListener(listener);
		    	
		    	try {
		    		int i = 0;
		    		// Reloads teams, then adds at most twelve rows; with fifteen teams, for
		    		// example, i reaches 12 after the twelfth row and the loop breaks. A positive
		    		// idResource uses a bundled drawable, otherwise the team's image URL.
		    		EquipoFunctions.instance().getAll(getActivity().getApplicationContext(), false);
		    		for (Equipos equipo : EquipoFunctions.instance().equipos) {		    			
		    			if(i<12){
			    			if(equipo.idResource>0){
			    				tableView.addBasicItem(equipo.idResource, equipo.nombre.toUpperCase(), equipo.nombreCompleto.toUpperCase());
			    			}
			    			else{
			    				tableView.addBasicItem(equipo.getImagenURL(), equipo.nombre.toUpperCase(), equipo.nombreCompleto.toUpperCase());
			    			}
			    			
			    			i++;
		    			}
		    			else{
		    				break;
		    			}
		    		}
		    	} catch (final Exception e) {
		    		// A toast needs the UI thread: the table posts it there.
		    		tableView.post(new Runnable() {
		    			@Override
		    			public void run() {
		    				Toast.makeText(tableView.getContext().getApplicationContext(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
		    			}
		    		});
				}
		        // The table is returned even after a failure, so onPostExecute commits whatever
		        // rows were added before it.
		        return tableView;
		    }
		    
		    @Override
		    protected void onPostExecute(UITableView tableView) {
		        // Commit runs on the UI thread, where the added rows are turned into views.
		        tableView.commit();
		        ft.remove(newFragment);
		        newFragment.dismiss();
		        
		        activityActive = true;
		    }
		}

	}	
	
	/**
	 * Clips page: a pull-to-refresh list of Corto items loaded by CortosTask.
	 */
	public static class CortosFragment extends ListFragment{
		int mNum;
		/**
		 * False for the first load, which shows a loading fragment; true for a pull refresh, which
		 * skips it and is passed to MySingleton.cortos.
		 */
		Boolean forzar;
		static CortosFragment newInstance(int num) {
			CortosFragment f = new CortosFragment();
			// Supply num input as an argument.
			Bundle args = new Bundle();
			args.putInt("num", num);f.setArguments(args);
			return f;
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mNum = getArguments() != null ? getArguments().getInt("num") : 1;
		}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.cortos_fragment_pager_list, container, false);
			return v;
		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) getListView();
			// Pull refresh checks connectivity and shows the error dialog when offline; only when
			// connected does it load again with forzar set.
			pullToRefreshListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			    public void onRefresh() {
			    	ConnectionDetector cd = new ConnectionDetector(getActivity().getApplicationContext());
					boolean isInternetPresent = cd.isConnectingToInternet();
					if(!isInternetPresent)
					{
						DialogFragment newFragment = MyAlertDialogFragment.newInstance(
					            R.string.error_de_conexion, R.string.alert_dialog_comprobar_conexion);
					    newFragment.show(getFragmentManager(), "dialog");
					}
					else{
				        // Do work to refresh the list here.
				        forzar = true;
				        new CortosTask().execute();
					}
			    }
			});
			// The first load starts only when online; offline, the list stays without an adapter
			// and no error dialog is shown.
			forzar = false;
			ConnectionDetector cd = new ConnectionDetector(getActivity().getApplicationContext());
			boolean isInternetPresent = cd.isConnectingToInternet();
			if(isInternetPresent)
			{
				new CortosTask().execute();
			}
		}
		
		/**
		 * Loads clips off the UI thread and binds them with CortoListAdapter; it also clears and
		 * restores activityActive.
		 */
		class CortosTask extends AsyncTask<Void, Void, ArrayList<Corto>> {
			DialogFragment newFragment;
		    FragmentTransaction ft;
		    @Override
		    protected void onPreExecute() {
		    	activityActive = false;
		    	// The loading fragment is only used for the first load; on a pull refresh the
		    	// list's refresh state stands in and is ended by onRefreshComplete.
		    	if(!forzar)
		    	try {
		    		ft = getFragmentManager().beginTransaction();
				    newFragment = LoadingDialogFragment.newInstance();
				    ft.add(R.id.cortosFrameList, newFragment);
				    ft.commit();}
				catch (Exception e) {
					e.printStackTrace();
				}
		    }
		    
		    @Override
		    protected ArrayList<Corto> doInBackground(Void... args) {
		    	// Starts as an empty list, so when offline or on a failed load the adapter gets
		    	// zero items rather than null.
		    	ArrayList<Corto> result = new ArrayList<Corto>();
		    	ConnectionDetector cd = new  ConnectionDetector(getActivity().getApplicationContext());
		        boolean isInternetPresent = cd.isConnectingToInternet();
		        if(isInternetPresent)
				{
		    		try {
						result = MySingleton.instance().cortos(forzar) ;
		    		} catch (Exception e) {
		    			e.printStackTrace();
					}
				}
		    	return result;
		    }
		    
		    @Override
		    protected void onPostExecute(ArrayList<Corto> result) {
		    	try {
		    	CortoListAdapter adapter = new CortoListAdapter(getActivity(), result);
				
				setListAdapter(adapter);
				// Ends the pull-to-refresh state; calling it after the first load as well keeps
				// the list header in its normal state.
				if(getListView() != null )
					((PullToRefreshListView) getListView()).onRefreshComplete();
				
				if(!forzar){
					// The loader is only removed when this task created one, because ft and
					// newFragment stay null on a refresh.
					if(ft!=null && newFragment!=null){
					    ft.remove(newFragment);
					    newFragment.dismiss();
					}
					}
				
		        activityActive = true;
		    	}catch (Exception e) {
		    		e.printStackTrace();
				}
		        super.onPostExecute(result);
		    }
		}
	}
	
	/**
	 * Live-match page: an optional scrolling notification banner over a pull-to-refresh list of
	 * EnVivo items.
	 */
	public static class EnVivoFragment extends ListFragment{
		
		/**
		* When creating, retrieve this instance's number from its arguments.
		*/
		int mNum;
		TextView tv;
		Boolean forzar;
		static EnVivoFragment newInstance(int num) {
			EnVivoFragment f = new EnVivoFragment();
			
			Bundle args = new Bundle();
			args.putInt("num", num);
			f.setArguments(args);
			
			return f;
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mNum = getArguments() != null ? getArguments().getInt("num") : 1;
		}
		
		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.envivo_resumen_list, container, false);
			// The banner view is kept here because onActivityCreated, which runs after
			// onCreateView, fills or hides it.
			tv = (TextView) v.findViewById(R.id.mywidget);
			return v;
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			PreferenciaFunctions.instance().getAll(getActivity().getApplicationContext());
			// With notifications on, the banner shows the text from getMarquee; setSelected(true)
			// is needed for a TextView marquee to scroll. Otherwise it is emptied and removed from
			// layout with GONE.
			if(PreferenciaFunctions.instance().preferencia.recibirNotificacion.equals("1")){				
				tv.setVisibility(View.VISIBLE);
				tv.setSelected(true);
				
				NotificacionFunctions.instance().getAll(getActivity().getApplicationContext());
				tv.setText(NotificacionFunctions.instance().getMarquee());
			}
			else{
				
				tv.setSelected(false);
				tv.setText("");
				tv.setVisibility(View.GONE);
				
			}

			PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) getListView();
			pullToRefreshListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			    public void onRefresh() {
			    	ConnectionDetector cd = new ConnectionDetector(getActivity().getApplicationContext());
					boolean isInternetPresent = cd.isConnectingToInternet();
					if(!isInternetPresent)
					{
						DialogFragment newFragment = MyAlertDialogFragment.newInstance(
					            R.string.error_de_conexion, R.string.alert_dialog_comprobar_conexion);
					    newFragment.show(getFragmentManager(), "dialog");
					}
					else{
				        // Do work to refresh the list here.
				        forzar = true;
				        new EnVivoTask().execute();
					}			        
			    }
			});
			forzar = false;
			// Unlike the clips page, the first load runs without a connectivity check.
			new EnVivoTask().execute();
		}
		
		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			Context context = getActivity().getApplicationContext();
			Intent i = new Intent(getActivity(), EnVivoDetalleListActivity.class);
			//obtenemos el nuevo partido
			EnVivoFunctions.instance().getAll(context, false);
			// Reloads the live list and uses the item id as an index into it, so adapter ids must
			// equal positions in EnVivoFunctions.envivo.
			String idPartido = EnVivoFunctions.instance().envivo.get((int) id).idPartido;
			i.putExtra("idPartido", idPartido);
			startActivity(i);
		}
		
		/**
		 * Loads live matches off the UI thread and binds them with EnVivoListAdapter; it does not
		 * touch activityActive.
		 */
		class EnVivoTask extends AsyncTask<Void, Void, ArrayList<EnVivo>> {
			DialogFragment newFragment;
		    FragmentTransaction ft;
		    @Override
		    protected void onPreExecute() {
		    	if(!forzar){
		    		ft = getFragmentManager().beginTransaction();
				    newFragment = LoadingDialogFragment.newInstance();
				    ft.add(R.id.frameList, newFragment);
				    ft.commit();
		    	}
		    }
		    
		    @Override
		    protected ArrayList<EnVivo> doInBackground(Void... params) {
		    	// Stays null when loading throws, and that null is what reaches the adapter.
		    	ArrayList<EnVivo> result = null;
		    	try {
		    		// forzar is passed through, so a pull refresh and the first load can fetch
		    		// differently.
		    		EnVivoFunctions.instance().getAll(getActivity().getApplicationContext(), forzar);
		    		result =  EnVivoFunctions.instance().envivo;
				} catch (Exception e) {
					e.printStackTrace();
				}				    	
		    	return result;
		    }
		    
		    @Override
		    protected void onPostExecute(ArrayList<EnVivo> result) {
		    	try {
		    		EnVivoListAdapter adapter = new EnVivoListAdapter(getActivity(), result);
		    		setListAdapter(adapter);
		    		if(getListView() != null )
						((PullToRefreshListView) getListView()).onRefreshComplete();
		    		// As in CortosTask, only the first load created a loader to remove.
		    		if(!forzar){
		    			if(ft!=null && newFragment!=null){
		    				ft.remove(newFragment);
		    				newFragment.dismiss();
		    			}
		    		}
				} catch (Exception e) {
					e.printStackTrace();
				}			    
		        super.onPostExecute(result);
		    }
		}
		
	}
	
	/**
	 * Statistics page: two static tables of links to standings, averages, cumulative and date
	 * screens.
	 */
	public static class EstadisticasFragment extends Fragment{
		
		/**
		* When creating, retrieve this instance's number from its arguments.
		*/
		int mNum;
		static EstadisticasFragment newInstance(int num) {
			EstadisticasFragment f = new EstadisticasFragment();
			
			Bundle args = new Bundle();
			args.putInt("num", num);
			f.setArguments(args);
			
			return f;
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mNum = getArguments() != null ? getArguments().getInt("num") : 1;
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.estadisticas_list, container, false);
			return v;
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			new EstadisticasDownloadTask().execute(getView());
		}
		/**
		 * Fills two tables with fixed rows in doInBackground and commits both on the UI thread in
		 * onPostExecute.
		 */
		private class EstadisticasDownloadTask extends AsyncTask<Object, Void, Void> {
		    
			private UITableView tableView1, tableView2;
			
			@Override
		    protected void onPreExecute() {
		    }
		    
		    @Override
		    protected Void doInBackground(Object... args) {
		    	
		    	View v = (View) args[0];
		    	
		    	
		    	tableView1 = (UITableView)v.findViewById(R.id.tableView1);
		    	tableView2 = (UITableView)v.findViewById(R.id.tableView2);
		    	CustomClickListener listener = new CustomClickListener();
		        tableView1.setClickListener(listener);

		        // Row order must match CustomClickListener: positions, averages, cumulative,
		        // dates.
		        tableView1.addBasicItem("POSICIONES", "VER LA TABLA DE POSICIONES");
		        tableView1.addBasicItem("PROMEDIOS", "VER LA TABLA DE PROMEDIOS");
		        tableView1.addBasicItem("ACUMULATIVOS", "VER LA TABLA DE ACUMULATIVOS");
		        tableView1.addBasicItem("FECHAS", "VER FECHAS DEL TORNEO");
		        
		    	CustomClickListener2 listener2 = new CustomClickListener2();
		        tableView2.setClickListener(listener2);

		        // Row order must match CustomClickListener2: positions, dates.
		        tableView2.addBasicItem("POSICIONES", "VER LA TABLA DE POSICIONES");
		        tableView2.addBasicItem("FECHAS", "VER FECHAS DE LAS ELIMINATORIAS");
		        
		        return null;
		    }
		    
		    @Override
		    protected void onPostExecute(Void result) {
		        tableView1.commit();
		        tableView2.commit();
		    }
		}
		/**
		 * Handles the first table. Rows 0 and 2 open PosicionListActivity with "opcion" 1 and 2,
		 * and row 1 opens averages. Row 3 reloads environments and opens the date list for the
		 * current tournament.
		 */
		private class CustomClickListener implements UITableView.ClickListener {
	        @Override
	        public void onClick(int index) {
				if(activityActive)
				{
					Intent i;
		    		switch (index) {
					case 0:
						i = new Intent(getActivity(), PosicionListActivity.class);
						i.putExtra("opcion", 1);
						startActivity(i);
						break;
					
					case 1:
						i = new Intent(getActivity(), PromedioListActivity.class);
						startActivity(i);
						break;
					
					case 2:
						i = new Intent(getActivity(), PosicionListActivity.class);
						i.putExtra("opcion", 2);
						startActivity(i);
						break;
						
					case 3:
						i = new Intent(getActivity(), UiTableViewListActivity.class);
						i.putExtra("fechas", 22);
						EnvironmentsFunctions.instance().getAll(getActivity().getApplicationContext(), false);
						i.putExtra("torneo", EnvironmentsFunctions.instance().environments.torneoActual);
						startActivity(i);
						break;
						
					default:
						break;
					}
		    		
				}
	        }
		}
		/**
		 * Handles the second table: row 0 opens PosicionListActivity with "opcion" 3, and row 1
		 * opens the date list with fixed "fechas" and "torneo" values.
		 */
		private class CustomClickListener2 implements UITableView.ClickListener {
	        @Override
	        public void onClick(int index) {
				if(activityActive)
				{
					Intent i;
		    		switch (index) {
					case 0:
						i = new Intent(getActivity(), PosicionListActivity.class);
						i.putExtra("opcion", 3);
						startActivity(i);						
						break;
						
					case 1:
						i = new Intent(getActivity(), UiTableViewListActivity.class);
						i.putExtra("fechas", 18);
						i.putExtra("torneo", "3");
						startActivity(i);
						break;
						
					default:
						break;
					}
				}
	        }
		}
	}
	
	/**
	 * Create a simple alert dialog
	 */
	public static class MyAlertDialogFragment extends DialogFragment {

	    /**
	     * Create a new instance of MyAlertDialogFragment, providing the title and message ids as arguments.
	     */
	    public static MyAlertDialogFragment newInstance(int title, int messageId) {
	        // Title and message resource ids go into the arguments so onCreateDialog can read them
	        // after the fragment is recreated.
	        MyAlertDialogFragment frag = new MyAlertDialogFragment();
	        Bundle args = new Bundle();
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
	                // The single OK button just closes the dialog.
	                public void onClick(DialogInterface dialog, int whichButton) {
	                	dismiss();
	                }
	            }
	        )
	        .create();
	    }
	}
	/**
	 * Progress dialog whose texts are held in fields set by the constructors, not in arguments, so
	 * a fragment rebuilt by the system gets the no-argument defaults.
	 */
	public static class MyAlertDialogFragment2 extends DialogFragment {
	    
		String title, msg;
		
		public MyAlertDialogFragment2() {
    		this.title = "Cargando...";
    		this.msg = "Por favor aguarde...";
		}
		
    	public MyAlertDialogFragment2(String title, String msg) {
    		this.title = title;
    		this.msg = msg;
		}

		@Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	    	ProgressDialog dialog = new ProgressDialog(getActivity());
	    	
	    	dialog.setTitle(title);
	    	dialog.setMessage(msg);
	    	// The spinner has no end value, and neither back nor an outside touch dismisses it;
	    	// only code can.
	    	dialog.setIndeterminate(true);
	    	dialog.setCanceledOnTouchOutside(false);
	    	dialog.setCancelable(false);
	    	
	        return dialog;
	    }
	}
	/**
	 * Loading indicator used by the page tasks; its onCreateView lets it be added into a layout
	 * container as an ordinary fragment, removed and dismissed when loading ends.
	 */
	public static class LoadingDialogFragment extends DialogFragment {
		
		static LoadingDialogFragment newInstance() {
			LoadingDialogFragment f = new LoadingDialogFragment();
			return f;
		}
		
			
			@Override
		    public View onCreateView(LayoutInflater inflater, ViewGroup container,
		    Bundle savedInstanceState) {
				View v = inflater.inflate(R.layout.progressbar_layout, container, false);        
		        return v;
			}
	}
}

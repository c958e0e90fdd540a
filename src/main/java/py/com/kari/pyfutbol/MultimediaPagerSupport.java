/*
 * Shows a two-page pager, a video list on page 0 and a radio table on page 1, with icon tabs and
 * an action bar holding a home action and an info dialog. Each page loads its data on an AsyncTask
 * through the shared MySingleton cache. Before loading, it adds a loading dialog fragment to a
 * container, and once the task finishes it removes and dismisses it. Tapping a video row or a
 * radio row passes that entry's URL to whatever installed app can open it. Page order is fixed in
 * three places: MyAdapter.getItem, the tab icon array and the click handlers' list indexes.
 */
package py.com.kari.pyfutbol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import br.com.dina.ui.widget.UITableView;

import com.astuetz.viewpager.extensions.FixedTabsView;
import com.markupartist.android.widget.ActionBar;
import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

public class MultimediaPagerSupport extends FragmentActivity {
	/**
	 * MyAdapter.getCount returns this value, but getItem only builds pages 0 and 1, so raising it
	 * also needs new switch cases.
	 */
	static final int NUM_ITEMS = 2;

	public static final String EXTRA_EXAMPLE_TYPE = "EXTRA_EXAMPLE_TYPE";

	private FixedIconTabsAdapter mFixedTabsAdapter;
	private FixedTabsView mFixedTabs;
	private ViewPager mPager;
	MyAdapter mAdapter;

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
			switch (position) {
			case 0:
				return VideoFragment.newInstance(position);
			case 1:
				return RadioFragment.newInstance(position);
			}
			// Any position other than 0 or 1 gets no page.
			return null;
		}
	}

    /**
     * Because super is not called, no fragment state goes into the bundle, so MyAdapter builds the
     * pages fresh after the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
         // State is deliberately not saved
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_fixed_icon_tab_pager);

		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setTitle(getString(R.string.multimedia).toUpperCase());

		// The home icon goes back to PyFutbolPagerSupport through createIntent, not through a
		// plain finish.
		actionBar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.pyf));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.addAction(new InfoAction());

		mAdapter = new MyAdapter(getSupportFragmentManager());

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);

		mFixedTabs = (FixedTabsView) findViewById(R.id.fixed_icon_tabs);

		// The icons are in pager order: the video icon is tab 0 and the radio icon is tab 1.
		mFixedTabsAdapter = new FixedIconTabsAdapter(this, new int[] { R.drawable.video,
				R.drawable.radio });

		mFixedTabs.setAdapter(mFixedTabsAdapter);
		// Linking the tabs to the pager lets the tabs follow the current page.
		mFixedTabs.setViewPager(mPager);
		mPager.setCurrentItem(0);
		mPager.setPageMargin(0);
	}

	/**
	 * Adds an action bar button that opens a one-button dialog with usage and liability notes
	 * about streaming.
	 */
	private class InfoAction implements ActionBar.Action {
		@Override
		public int getDrawable() {
			return R.drawable.ic_action_mas_info;
		}

		@Override
		public void performAction(View view) {
			AlertDialog alertDialog = new AlertDialog.Builder(
					MultimediaPagerSupport.this).create();

			// Setting Dialog Title
			alertDialog.setTitle("Términos y Sugerencias");

			// Setting Dialog Message
			alertDialog.setMessage("La reproducción multimedia depende de las apps que tengas instaladas en tu móvil.\nSi tienes problemas instala otra app como Winamp o MX Player.\nLos videos y radios de la lista se encuentran disponibles gratuitamente en internet y no son propiedad ni responsabilidad de PyFutbol.\nLas reproducciones necesitan conexión a internet, pudiendo incurrir en costos por parte de tu proveedor.");

			alertDialog.setButton("Aceptar",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			// Showing Alert Dialog
			alertDialog.setIcon(R.drawable.pyf);
			alertDialog.show();
		}
	}

	/**
	 * Builds the home intent. CLEAR_TOP finishes any activities above an existing
	 * PyFutbolPagerSupport instead of stacking a new one, and the intent carries 4 under
	 * "position".
	 */
	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, PyFutbolPagerSupport.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("position", 4);
		return intent;
	}

	/**
	 * Builds a generic OK dialog from two resource ids kept in the arguments bundle, so the
	 * fragment can rebuild itself after recreation.
	 */
	public static class MyAlertDialogFragment extends DialogFragment {

		public static MyAlertDialogFragment newInstance(int title, int messageId) {
			MyAlertDialogFragment frag = new MyAlertDialogFragment();
			Bundle args = new Bundle();
			args.putInt("title", title);
			args.putInt("messageId", messageId);
			frag.setArguments(args);
			return frag;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Both values are resource ids, read by the int overloads of setTitle and setMessage.
			int title = getArguments().getInt("title");
			int messageId = getArguments().getInt("messageId");
			return new AlertDialog.Builder(getActivity())
					.setIcon(R.drawable.pyf)
					.setTitle(title)
					.setMessage(messageId)
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dismiss();
								}
							}).create();
		}
	}

	/**
	 * Video page: a pull-to-refresh list filled from MySingleton.multimedias.
	 */
	public static class VideoFragment extends ListFragment {
		static VideoFragment newInstance(int num) {
			VideoFragment f = new VideoFragment();
			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.fragment_pager_list, container,
					false);
			return v;
		}

		/**
		 * False on the first load, which uses the cache and shows the overlay, and true after a
		 * pull, which refetches and skips the overlay. Each VideoTask reads the value current when
		 * its callbacks run.
		 */
		Boolean forzar;
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// The cast needs fragment_pager_list to declare its list as a PullToRefreshListView.
			PullToRefreshListView pToRefreshListView = (PullToRefreshListView) getListView();

			pToRefreshListView
					.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

						@Override
						public void onRefresh() {
							forzar = true;
							new VideoTask().execute();
						}
					});
			forzar = false;
			new VideoTask().execute();
		}

		/**
		 * Fetches the video list off the UI thread and binds it on the UI thread.
		 */
		class VideoTask extends AsyncTask<Void, Void, ArrayList<Multimedia>> {
			DialogFragment newFragment;
			FragmentTransaction ft;
			
			@Override
			protected void onPreExecute() {
				// A pull-to-refresh already shows its own progress, so the loading dialog is added
				// only for a load that is not forced.
				if (!forzar) {
					ft = getFragmentManager().beginTransaction();
					newFragment = PyFutbolPagerSupport.LoadingDialogFragment
							.newInstance();
					ft.add(R.id.frameList, newFragment);
					ft.commit();
				}
			}

			@Override
			protected ArrayList<Multimedia> doInBackground(Void... params) {
				// If the fetch throws, this null is what goes to onPostExecute.
				ArrayList<Multimedia> listatemp = null;
				try {

					// With forzar false, the cached list is returned unless it is null or empty,
					// in which case MultimediaAdapter.GetAll runs.
					listatemp = MySingleton.instance().multimedias(forzar);

				} catch (Exception e) {
					e.printStackTrace();
				}
				return listatemp;
			}

			@Override
			protected void onPostExecute(ArrayList<Multimedia> result) {
				// Any exception while binding is printed and swallowed, so a failed update leaves
				// the page as it was instead of crashing.
				try {
					setListAdapter(new MultimediaListAdapter(
							getActivity(), result));
					// This resets the pull-to-refresh header after both the first load and a
					// refresh.
					if (getListView() != null) {
						((PullToRefreshListView) getListView()).onRefreshComplete();
					}
					// ft and newFragment are set only when onPreExecute added the overlay; forzar is not
					// asked, since a pull-to-refresh may have set it since.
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

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			String url = "";
			try {
				// Passing false reads the cache, so the URL comes from the same list the adapter
				// shows unless the cache was empty.
				url = MySingleton.instance().multimedias(false).get((int) id).getUrlHttp();
				// If no installed app handles the URL, startActivity throws, and the catch below
				// prints the exception.
				startActivity(new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(url)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Radio page: a UITableView of radio stations that reloads each time the fragment's activity
	 * is created.
	 */
	public static class RadioFragment extends Fragment {
		static RadioFragment newInstance(int num) {
			RadioFragment f = new RadioFragment();
			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.radio_list, container, false);
			return v;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

			// The root view is passed so the task can find the table inside it.
			new RadioDownloadTask().execute(getView());
		}

		private class RadioDownloadTask extends
				AsyncTask<Object, Void, UITableView> {
			DialogFragment newFragment;
			FragmentTransaction ft;
			
			@Override
			protected void onPreExecute() {
				// The overlay goes into R.id.frame on every load, and onPostExecute removes it.
				ft = getFragmentManager().beginTransaction();
				newFragment = PyFutbolPagerSupport.LoadingDialogFragment
						.newInstance();
				ft.add(R.id.frame, newFragment);
				ft.commit();
			}

			@Override
			protected UITableView doInBackground(Object... params) {
				// Finds the table in the root view, attaches the click handler and adds one row
				// per radio, with logo, name and an empty subtitle.
				final UITableView tableView = (UITableView) ((View) params[0])
						.findViewById(R.id.tableView);

				CustomClickListener listener = new CustomClickListener();
				tableView.setClickListener(listener);
				try {

					// Passing true always refetches the radio/TV list before the radios are read.
					MySingleton.instance().LoadRadioTv(true);

					for (RadioTv rt : MySingleton.instance().GetRadios()) {
						tableView.addBasicItem(rt.getLogo(), rt.getNombre(), "");
					}

				} catch (final Exception e) {
					// A toast needs the UI thread: the table posts it there.
					tableView.post(new Runnable() {
						@Override
						public void run() {
							Context context = tableView.getContext().getApplicationContext();
							// String.valueOf turns a null exception message into the text "null".
							Toast toast = Toast.makeText(context, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT);
							toast.show();
						}
					});
				}
				// The table is returned even after a failure, so onPostExecute still commits
				// whatever rows were added.
				return tableView;
			}

			@Override
			protected void onPostExecute(UITableView tableView) {
				// commit runs once, after every addBasicItem call.
				tableView.commit();
				ft.remove(newFragment);
				newFragment.dismiss();
			}

			private class CustomClickListener implements
					UITableView.ClickListener {
				@Override
				public void onClick(int index) {
					try {
						System.gc();
						Intent intent = new Intent(
								android.content.Intent.ACTION_VIEW);
						String url = MySingleton.instance().GetRadios().get(index).url;
						intent.setDataAndType(
								Uri.parse(url), "audio/*");
						Log.i("STREAMING", url);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}

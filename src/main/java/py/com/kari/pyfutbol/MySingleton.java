/*
 * Holds one lazily created, process-wide cache of multimedia entries, cortos and a radio/TV list.
 * Each getter refetches when its list is null or empty, or when forzar is true. LoadRadioTv then
 * splits the radio/TV list into separate radio and TV lists, which GetRadios and GetTVs return.
 */
package py.com.kari.pyfutbol;

import android.content.Context;

import com.fedorvlasov.lazylist.ImageLoader;

import java.util.ArrayList;

import py.com.kari.pyfutbol.library.Corto;
import py.com.kari.pyfutbol.library.CortoAdapter;

public class MySingleton { 
	private ArrayList<Multimedia> _multimedias;
	private ArrayList<RadioTv> _tVs;
	private ArrayList<RadioTv> _radios;
	private ArrayList<Corto> _cortos;
	public ImageLoader imageLoader;
	public Context context;

	private static MySingleton theObject;
	private ArrayList<RadioTv> _radioTv;
	private MySingleton() {
	}
	/**
	 * The object is created on the first call, and every later call returns that same object.
	 */
	public static MySingleton instance() {
		if (theObject == null)
			theObject = new MySingleton() ;
		return theObject;
	}

	public ArrayList<Multimedia> multimedias(Boolean forzar) {
		// A null flag counts as false.
		if (forzar == null) forzar = false;
		// An empty result counts as not cached, so after an empty fetch the next call fetches
		// again.
		if (_multimedias == null || _multimedias.isEmpty() || forzar)
		{
		_multimedias = new ArrayList<Multimedia>();
		_multimedias = MultimediaAdapter.GetAll();
		}	
		return _multimedias;
	}
	
	public ArrayList<Corto> cortos(Boolean forzar){
		if (forzar == null) forzar = false;
		if (_cortos == null || _cortos.isEmpty() || forzar)
		{
			_cortos = CortoAdapter.fetchTwitterTimeline();
		}
		return _cortos;
	}
	
	public void LoadRadioTv(Boolean forzar){
		if (forzar == null) forzar = false;
		if (_radioTv == null || _radioTv.isEmpty() || forzar)
		{
			_radioTv = new ArrayList<RadioTv>();
			_radioTv =  RadioTvAdapter.GetAll();
		}
		// The two lists are created once and then cleared and refilled, so a list a caller got
		// from GetRadios or GetTVs sees the new contents.
		if (_tVs == null) _tVs = new ArrayList<RadioTv>();
		if (_radios == null) _radios = new ArrayList<RadioTv>();
		_radios.clear();
		_tVs.clear();
		for (RadioTv rtv : _radioTv) {
			// An esTV of "0" goes to radios, and any other value goes to TVs. For example, "1"
			// goes to TVs.
			if (rtv.esTV.equals("0")) _radios.add(rtv);
			else _tVs.add(rtv);
		}
	}
	
	/**
	 * Returns null until LoadRadioTv has run once.
	 */
	public ArrayList<RadioTv> GetTVs(){
		return _tVs;
	}
	
	public ArrayList<RadioTv> GetRadios(){
		return _radios;
	}
}

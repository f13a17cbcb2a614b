/*
 * Loads nearby venues from a given URL whose JSON holds response.venues. It builds a
 * PuntoFourSquare for each venue, with its category icon bitmap, and returns the list to a
 * FourSquareCallDelegate. The raw response is cached under a key derived from the URL. Each icon
 * is cached under an MD5-based file name, either on external storage or in the app cache directory
 * depending on CacheHandler.isSaveSD. Start runs the work through AsyncWsCall with the offline
 * dialog enabled, and all network and file work happens in background, off the UI thread.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.pelvoria.lantevex.v3.map.foursquare.PuntoFourSquare;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;
import com.zalsafen.lantevex.core.base.utils.crypt.Encryption;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FourSquare implements AsyncWsCall.AsyncWsCallDelegate {
	
	public FourSquareCallDelegate delegate;

	private Context _context;
	private String _url;
	private String _keyCache;
	private ArrayList<PuntoFourSquare> _venueList;
	private String _error;
	/**
	 * Fallback icon, decoded in the constructor and reused whenever an icon download fails with an
	 * IOException.
	 */
	private Bitmap _fourSquareIconDefault = null;
	
	public FourSquare(Context context, String url) {
		this._context = context;
		this._url = url;
		this._keyCache = CalculateKey();		
		
		_fourSquareIconDefault = BitmapFactory.decodeResource(context.getResources(), R.drawable.poi_foursquare);
	}

	public void Start() {
		new AsyncWsCall(this, this._context, true);
	}
	
	private boolean ValidateDelegate(){
		// Callbacks are skipped when there is no delegate, when the delegate activity is finishing
		// or when the context activity is destroyed, so a closed screen is not updated. The
		// delegate is expected to be an Activity.
		if(delegate == null || ((Activity)delegate).isFinishing() || !Utilities.ActivityIsNotDestroyed(_context))
			return false;
		else
			return true;
	}	
	
	/**
	 * Builds the cache file name by encrypting the URL to Base64 with the service password and
	 * hashing that with MD5, giving a name of the form FourSquare_<hash>.ser.
	 */
	private String CalculateKey(){
		Encryption enc = new Encryption(ConstantsWs.getPwdWS());
		String sig = enc.encryptAsBase64(this._url);
		sig = enc.md5(sig);
		return "FourSquare_" + sig + ".ser";
	}

	/**
	 * Reads the stream as UTF-8 line by line and rejoins the lines with "\n", so the result always
	 * ends in a newline. The stream is closed even if reading fails, and a null stream yields an
	 * empty string.
	 */
	private String convertStreamToString(InputStream is) throws IOException {
		if (is != null) {
			StringBuilder sb = new StringBuilder();
			String line;

			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						is, "UTF-8"));
				while ((line = reader.readLine()) != null) {
					sb.append(line).append("\n");
				}
			} finally {
				is.close();
			}
			return sb.toString();
		} else {
			return "";
		}
	}
	
    /**
     * Writes the bitmap as JPEG at quality 100 into the same folder CargarIcono reads from. An
     * IOException is swallowed, so that icon simply stays uncached.
     */
    private void SaveCache(String filename, Bitmap foto)
    {
        FileOutputStream fos=null;              
        try
        {
            if(CacheHandler.getInstance().isSaveSD())
                fos=new FileOutputStream(new File(Utilities.GetFile(_context).getPath() + "/" + filename));
            else
                fos=new FileOutputStream(new File(_context.getCacheDir().getPath() + "/" + filename));
            
            foto.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } 
        catch ( IOException e) {      
        	try {
				if (fos != null)
					fos.close();
			} catch (IOException e1) {
			}    
		}finally{
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e1) {
			}  
		}
    }    
	
	/**
	 * Reads the icon from disk when urlMD5 is non-empty and already cached; otherwise it downloads
	 * the icon and caches it under urlMD5. A malformed URL gives null, which makes background drop
	 * the venue. Any other IOException gives the shared default icon.
	 */
	private Bitmap CargarIcono(String urlMD5, String url, Context context){
		Bitmap auximg = null;
		
		if(urlMD5.equals("") || !CacheHandler.getInstance().isCached(urlMD5, context)){

			try {
				URL _url = new URL(url);
				InputStream iconStream = _url.openStream();
				try {
					auximg = BitmapFactory.decodeStream(iconStream);
				} finally {
					iconStream.close();
				}
					
				if(auximg != null){
					// Both the download branch and the cache branch mark the bitmap as low
					// density, so both are scaled alike when drawn.
					auximg.setDensity(DisplayMetrics.DENSITY_LOW);
					SaveCache(urlMD5, auximg);
				}
			} catch (MalformedURLException e) {
				auximg = null;
			} catch (IOException e) {
				if(_fourSquareIconDefault == null){
					_fourSquareIconDefault = BitmapFactory.decodeResource(context.getResources(), R.drawable.poi_foursquare);
				}
				auximg = _fourSquareIconDefault;
			}
		}else{
			if(CacheHandler.getInstance().isSaveSD())
				auximg = BitmapFactory.decodeFile(Utilities.GetFile(context).getPath()+"/"+urlMD5);
			else
				auximg = BitmapFactory.decodeFile(context.getCacheDir().getPath()+"/"+urlMD5);
			
			auximg.setDensity(DisplayMetrics.DENSITY_LOW);	
		}
			
		return auximg;
	}

	/****************** delegate methods **********************/

	@Override
	public void preExecute() {
		if(ValidateDelegate())
			delegate.BeforeFourSquare();
	}

	@Override
	public boolean background() {
		if(ValidateDelegate())
			delegate.FourSquare();
		
		HttpURLConnection urlConnection = null;
		// Rebuilt on each run and read later by onPostExecuteOk on the UI thread.
		_venueList = new ArrayList<PuntoFourSquare>();
		try {
			JSONArray venues = null;
			String response = "";
			URL _url;

			try {
				// A cached response for this URL skips the network. A fresh non-empty response is
				// saved, so later runs for the same URL read it from the cache.
				if(!_keyCache.equals("") && CacheHandler.getInstance().isCached(_keyCache, _context))
					response = CacheHandler.getInstance().readCache(_keyCache, _context);
				else{
					_url = new URL(this._url);

					urlConnection = (HttpURLConnection) _url.openConnection();
					urlConnection.setRequestMethod("GET");
					urlConnection.setDoInput(true);
					urlConnection.setDoOutput(false);

					InputStream stream = urlConnection.getInputStream();

					response = convertStreamToString(stream);
					
					if(response != null && !response.equals(""))
						CacheHandler.getInstance().saveInCache(response, _keyCache, _context);
				}
					
				// A response that is not a JSON object with response.venues throws here, and
				// background returns false.
				JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();
				venues = jsonObject.getJSONObject("response").getJSONArray("venues");

				if (venues.length() > 0) {
					for (int i = 0; i < venues.length(); i++){						
						// Each venue is parsed in its own try, so a venue missing name, lat, lng,
						// city, distance or a first category is skipped without stopping the loop.
						try{
							PuntoFourSquare venue = new PuntoFourSquare();

							JSONObject venuesJSONObject = (JSONObject) venues.get(i);
							venue.set_nombre(venuesJSONObject.getString("name"));
							
							JSONObject location = venuesJSONObject.getJSONObject("location");						
							venue.set_latitud(location.getString("lat"));
							venue.set_longitud(location.getString("lng"));
							// A venue without "address" gets an empty address.
							if(location.has("address"))
								venue.set_direccion(location.getString("address"));
							else
								venue.set_direccion("");
							
							venue.set_ciudad(location.getString("city"));
							venue.set_distancia(location.getString("distance"));
							
							JSONArray categories = venuesJSONObject.getJSONArray("categories");
							JSONObject category = (JSONObject) categories.get(0);
							JSONObject icon = category.getJSONObject("icon");
							// Example: prefix "a/categories_v2/b_" and suffix ".png" give
							// "a/categories/b_64.png".
							String urlIcon = icon.getString("prefix").replace("categories_v2", "categories") + "64" + icon.getString("suffix");
							
							venue.set_urlIcono(urlIcon);
							String _urlMD5 = Utilities.GetNameMD5(urlIcon, ".png");							
							venue.set_icono(CargarIcono(_urlMD5, urlIcon, _context));
							
							// A null icon comes from a malformed icon URL or an image that would
							// not decode, and such venues are left out.
							if(venue.get_icono() != null){						
								_venueList.add(venue);
							}
						}catch (Exception e) {}
					}
				}
			// Success is returned even when venues is empty or every venue was skipped, so the
			// delegate can receive an empty list.
			return true;
	
	
			} catch (Exception e) {

			return false;
			}
		} finally {
			// The connection exists only on the network branch and is closed after the result is
			// decided.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}

	@Override
	public void onPostExecuteOk() {
		if(ValidateDelegate())
			delegate.FourSquareOk(_venueList);
	}

	@Override
	public void onPostExecuteError() {
		if(ValidateDelegate())
			delegate.FourSquareError(_error);
	}
	
	/**
	 * Start enables the offline dialog in AsyncWsCall, so no delegate callback is made here.
	 */
	@Override
	public void internetConnectionError() {
		
	}	

	/****************** interfaces **********************/
	public interface FourSquareCallDelegate {
		public void BeforeFourSquare();
		public void FourSquare();
		public void FourSquareOk(ArrayList<PuntoFourSquare> venueList);
		public void FourSquareError(String error);
	}
}

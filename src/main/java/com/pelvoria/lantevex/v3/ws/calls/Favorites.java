/*
 * Syncs the favorites list from GetFavorites into FavoritesShared and the local favorite
 * collection in UserGuestConstant, and optionally into Navegation for display. _waitResponse, set
 * at construction, decides whether the delegate hears anything. When it is false the call runs
 * silently and Navegation is left alone; when it is true, every hook reports to the delegate and
 * Navegation is filled. Start sends a tracking click first when a user id is set.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.detail.Navegation;
import com.pelvoria.lantevex.v3.objects.FavoritesShared;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class Favorites implements AsyncWsCall.AsyncWsCallDelegate 
{
    public interface FavoriteCallDelegate{

        void        BeforeSearch();

        void        Searching();

        void        SearchOk();

        void        SearchError(Boolean internetError);

    }

    public 	FavoriteCallDelegate delegate;
    /**
     * Gates both delegate callbacks and the Navegation update.
     */
    Boolean _waitResponse = false;
    String 	_keyCache;
    Context _context;

    public Favorites(Context context, Boolean waitResponse) {
        this._context = context;
        this._waitResponse = waitResponse;
        _keyCache = "";
    }

    public void Start() {
        if(!UserGuestConstant.getUserId().equals("")) {
            Track.SendTrackerClick(_context, "25-SyncronizeFavorite");
        }
        new AsyncWsCall(this, _context, false);
    }

    private JSONObject getOBJParams()
    {
        JSONObject param = new JSONObject();
        try {

            // With no user id the field is an empty string rather than an encrypted value; the
            // guest id is always encrypted.
            if(UserGuestConstant.getUserId().equals(""))
                param.put("encryptedUserId",	"");
            else
                param.put("encryptedUserId",	Utilities.CalculateEncryption(UserGuestConstant.getUserId()));

            param.put("encryptedGuestId",	Utilities.CalculateEncryption(UserGuestConstant.getGuestId()));

            param.put("languageId",			UserGuestConstant.getLanguage(_context));
            param.put("signature",			Utilities.CalculateSignature());

        } catch (JSONException e) {
            // This can't be happen!
        }
        return param;
    }

    private boolean ValidateDelegate()
    {
        if(delegate instanceof Activity){
            Boolean isFinishing = ((Activity) delegate).isFinishing();
            if((delegate == null)||(isFinishing)||(!Utilities.ActivityIsNotDestroyed(_context)))
                return false;
            else
                return true;
        }else{
            if(delegate == null)
                return false;
            else
                return true;
        }
    }

    public void preExecute()
    {

        if(_waitResponse)
            if(ValidateDelegate())
                delegate.BeforeSearch();

    }

    public boolean background()
    {
        if(_waitResponse)
            if(ValidateDelegate())
                delegate.Searching();

        boolean result = false;

        try
        {
            JSONObject 	_response   = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL()+"/GetFavorites", getOBJParams(), _context,_keyCache));
            Gson 		gson 		= new Gson();
            // The shared store and the local collection below are updated before the null check,
            // so they receive whatever the reply held, including a null list.
            com.pelvoria.lantevex.v3.ws.objects.Favorites fav = gson.fromJson(_response.getString("d"), com.pelvoria.lantevex.v3.ws.objects.Favorites.class);

            //Set the global shared favorite properties and Sync registers with local favorites
            FavoritesShared.getInstance().setFavorites(fav.getFavorites());

            UserGuestConstant.InitializeFavoriteCollection(fav);

            if(_waitResponse){
                Navegation.getInstance().set_listFavorite("LIST_FAVORITE", fav.getFavorites());
                // When _waitResponse is true and the list is null, size() throws and the catch
                // leaves result false.
                Navegation.getInstance().set_totalRegistersSelect(fav.getFavorites().size());
            }

            // In silent mode a null list still returns false, but no delegate call follows in
            // either case.
            if(fav.getFavorites() != null)
                result = true;

        } catch (Exception ex) {
        }

        return result;
    }

    public void onPostExecuteOk()
    {
        if(_waitResponse)
            if(ValidateDelegate())
                delegate.SearchOk();

    }

    public void onPostExecuteError()
    {
        if(_waitResponse)
            if(ValidateDelegate())
                delegate.SearchError(false);

    }

    public void internetConnectionError()
    {
        // The error is reported only when _waitResponse is true, like every other hook here.
        if(_waitResponse)
            if(ValidateDelegate())
                delegate.SearchError(true);
    }

}

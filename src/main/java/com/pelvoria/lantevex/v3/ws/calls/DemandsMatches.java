/*
 * Fetches the properties matching a demand notification from GetDemandMatches and loads them into
 * the shared property store and the Navegation list used for browsing results. Start must run
 * first: it stores the notification id, offer type and match count that getOBJParams reads, then
 * runs the call through AsyncWsCall. When the property list is non-null, background resets
 * PropertiesShared and Navegation, fills both with the new results and an Info count, and returns
 * true. The delegate then hears of success, or of an error flagged as connectivity or not.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.detail.Navegation;
import com.pelvoria.lantevex.v3.objects.PropertiesShared;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.Info;
import com.pelvoria.lantevex.v3.ws.objects.Properties;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class DemandsMatches implements AsyncWsCall.AsyncWsCallDelegate
{
    public interface 	DemandsMatchesDelegate
    {
        void 			BeforeDemandsMatches();

        void 			GettingDemandsMatches();

        void 			DemandsMatchesOk();

        void 			DemandsMatchesError(Boolean internetError);
    }

    public DemandsMatchesDelegate delegate;

    String 	_keyCache;
    Context _context;
    /**
     * Sent as PageSize, so the request asks for this many matches on a single page.
     */
    int 	_demandMatches;
    long    _notificationId;
    int 	_offerTypeId;

    public DemandsMatches(Context context)
    {
        this._context 		= context;
        this._keyCache      = "";
    }

    public void Start(long notificationId, int offerTypeId,int demandMatches)
    {
        this._demandMatches = demandMatches;
        this._notificationId= notificationId;
        this._offerTypeId   = offerTypeId;
        new AsyncWsCall(this, _context,false);
    }

    /**
     * Reads fields that only Start sets; if called before Start, the int and long fields are still
     * zero.
     */
    public JSONObject getOBJParams()
    {
        JSONObject param = new JSONObject();
        try
        {
            // Always page 1, so only the first _demandMatches results can be returned.
            param.put("Page",                       1);
            param.put("PageSize",                   _demandMatches);
            param.put("notificationId",             _notificationId);
            param.put("offerTypeId",                _offerTypeId);
            param.put("languageId",                 UserGuestConstant.getLanguage(_context));
            param.put("signature",                  Utilities.CalculateSignature());
        } catch (JSONException e)
        {
            // This can't be happen!
        }
        return param;
    }

    private boolean ValidateDelegate()
    {
        if(delegate instanceof Activity)
        {
            Boolean isFinishing = ((Activity) delegate).isFinishing();
            if((delegate == null)||(isFinishing)||(!Utilities.ActivityIsNotDestroyed(_context)))
                return false;
            else
                return true;
        }else
        {
            if(delegate == null)
                return false;
            else
                return true;
        }
    }

    public void preExecute()
    {
        if(ValidateDelegate())
            delegate.BeforeDemandsMatches();
    }

    public boolean background()
    {
        if(ValidateDelegate())
            delegate.GettingDemandsMatches();

        boolean result = false;

        try
        {
            JSONObject 	jsonObject 	= getOBJParams();
            JSONObject 	_response 	= new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL()+"/GetDemandMatches", jsonObject, _context,_keyCache));
            Gson 		gson 		= new Gson();
            Properties 	adv 		= gson.fromJson(_response.getString("d"), Properties.class);

            if(adv.getProperties() != null)
            {
                // Both stores are reset first so results from an earlier search do not mix with
                // these.
                PropertiesShared.getInstance().initializeProperties();
                Navegation.getInstance().Initialize();
                PropertiesShared.getInstance().setProperties(adv.getProperties());

                Info inf = new Info();
                // The count is the size of the returned list, not a server total. For 12
                // properties, Info's count is "12" and the Navegation total set below is 12.
                inf.setCount(String.valueOf(adv.getProperties().size()));
                inf.setQuery("");
                PropertiesShared.getInstance().setInfo(inf);

                //set to list and total registers
                Navegation.getInstance().set_list("LIST_DEMANDS_RESULTS",adv.getProperties());
                // Parses back the string set just above, so it always equals the list size.
                Navegation.getInstance().set_totalRegistersSelect(Integer.parseInt(inf.getCount()));

                result = true;
            }
        } catch (Exception ex) {}

        // false also covers a null property list; in that case the shared stores are left
        // untouched.
        return result;
    }

    public void onPostExecuteOk()
    {
        if(ValidateDelegate())
            delegate.DemandsMatchesOk();
    }

    public void onPostExecuteError()
    {
        if(ValidateDelegate())
            delegate.DemandsMatchesError(false);

    }

    public void internetConnectionError()
    {
        if(ValidateDelegate())
            delegate.DemandsMatchesError(true);
    }

}

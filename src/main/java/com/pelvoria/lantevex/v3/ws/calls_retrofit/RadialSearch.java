/*
 * Runs a property search around a map point using the ParametersSearch singleton, either from a
 * disk cache entry or by posting the search to the /RadialSearch service. The constructor fixes
 * the page and derives the cache key from every search parameter; Start then reads the cache when
 * that key is present, and otherwise configures Retrofit and sends the request. Cached and network
 * results both end in Success, which logs a tracking event, replaces the list cache with this page
 * and notifies the delegate. Network errors come back through the base callback as Failure or as a
 * bounded retry.
 */
package com.pelvoria.lantevex.v3.ws.calls_retrofit;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v5.properties.list.model.ws.PropertiesWS;
import com.pelvoria.lantevex.v5.properties.list.repository.cache.ListCacheImp;
import com.pelvoria.lantevex.v5.properties.list.repository.track.TrackSearchApiImp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;
import com.zalsafen.lantevex.core.base.utils.crypt.Encryption;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.schedulers.Schedulers;

public class RadialSearch extends WsRetrofitBase
{	
    public RadialSearchCallDelegate delegate;

    public RadialSearch(Context context,int page)
    {
        this.context=context;
        this.page = page;
        // Computed once here, so later changes to ParametersSearch are not reflected in this
        // instance's key.
        keyCache = CalculateKey(String.valueOf(this.page));
    }
    public String CalculateKey(String numberPage)
    {
        ParametersSearch paramSearch=ParametersSearch.getInstance();

        // With radius -1 the coordinates are left at 0.0, so the key and the request do not depend
        // on the current point.
        Double x=0.0;
        Double y=0.0;
        if(paramSearch.getRadio()!=-1)
        {
            x=paramSearch.getX();
            y=paramSearch.getY();
        }

        Encryption enc=new Encryption(ConstantsWs.getPwdWS());
        // Field initializers run before the constructor body, so pageSize is already 36 here.
        // Language is included, so each language gets its own cache entry.
        String password=numberPage+
                String.valueOf(pageSize)+ "49109" +
                paramSearch.getCategoryTypeId()+
                paramSearch.getSubcategoryTypes()+
                paramSearch.getOfferTypeId()+
                paramSearch.getPurchaseTypeId()+
                paramSearch.getText()+
                paramSearch.getLocations()+
                paramSearch.getPriceFrom()+
                paramSearch.getPriceTo()+
                paramSearch.getSurfaceFrom()+
                paramSearch.getSurfaceTo()+
                paramSearch.getnRoomsFrom()+
                paramSearch.getnRoomsTo()+
                paramSearch.getnBathrooms()+
                paramSearch.getConservationStates()+
                paramSearch.getExtras()+
                x+
                y+
                paramSearch.getRadio()+
                paramSearch.getZoom()+
                paramSearch.getPeriodicity()+
                UserGuestConstant.getLanguage(context)+"24";

        // The concatenated text is encrypted and then reduced to an MD5 digest, giving a file name
        // of the form RadialSearch_<digest>.ser.
        password=enc.encryptAsBase64(password);
        password=enc.md5(password);
        return "RadialSearch_"+password+".ser";
    }

    public void Start(int pageSize)
    {
        try
        {
            if(ValidateDelegate())
            {
                delegate.BeforeSearch();
            }
            // An empty key skips the cache entirely and goes to the network branch.
            if(!keyCache.equals("") && CacheHandler.getInstance().isCached(keyCache, context))
            {
                String response= CacheHandler.getInstance().readCache(keyCache, context);

                // Entries written by DeserializerObjectResponse hold only the unwrapped "d"
                // content. This branch also accepts text that still carries the {"d": wrapper.
                if(response.contains("{\"d\":"))
                {
                    JSONObject json= new JSONObject(response);
                    String returnString = json.getString("d");
                    Gson gson=new Gson();
                    Success(gson.fromJson(returnString, PropertiesWS.class));
                }
                else
                {
                    Gson gson=new Gson();
                    Success(gson.fromJson(response, PropertiesWS.class));
                }

            }
            else if(IsThereInternetConnection(false))
            {
                // Reached only when online; when offline, IsThereInternetConnection has already
                // reported Failure(true) without a dialog. gson must be assigned before
                // ConfigRetrofitCall because the converter is built from it. The adapter unwraps
                // "d" and writes the cache as a side effect.
                gson = new GsonBuilder().registerTypeAdapter(PropertiesWS.class, new DeserializerObjectResponse<PropertiesWS>()).create();
                ConfigRetrofitCall();
                RadialSearchRetrofitInterface retrofitInterface = _restAdapter.create(RadialSearchRetrofitInterface.class);
                // Asynchronous: the result arrives later through the callback built in
                // ConfigRetrofitCall.
                retrofitInterface.RadialSearchCall(in, callback);
            }
        }
        catch (Exception e)
        {
            // Any exception on either path, including a malformed cache entry or a failing
            // Success, is reported as a non-connection error.
            Failure(false);
        }
    }

    @Override
    protected String getParamsString()
    {
        Double x=0.0;
        Double y=0.0;
        ParametersSearch paramSearch=ParametersSearch.getInstance();
        if(paramSearch.getRadio()!=-1)
        {
            x=paramSearch.getX();
            y=paramSearch.getY();
        }

        // Every value, numbers included, is sent as a quoted JSON string. The first call opens the
        // object with "{" and the last closes it with "}".
        String jsonString = FormatParameter("{", "page", String.valueOf(page), "");
        jsonString += FormatParameter(",", "pageSize", String.valueOf(36), "");
        jsonString += FormatParameter(",", "portalId", String.valueOf(4), "");
        jsonString += FormatParameter(",", "olapOriginId", String.valueOf(109), "");
        jsonString += FormatParameter(",", "categoryTypeId", String.valueOf(paramSearch.getCategoryTypeId()), "");
        jsonString += FormatParameter(",","subcategoryTypes",paramSearch.getSubcategoryTypes(),"");
        jsonString += FormatParameter(",","offerTypeId",String.valueOf(paramSearch.getOfferTypeId()),"");
        jsonString += FormatParameter(",","purchaseTypeId",String.valueOf(paramSearch.getPurchaseTypeId()),"");
        jsonString += FormatParameter(",","text",paramSearch.getText(),"");
        jsonString += FormatParameter(",","locations",paramSearch.getLocations(),"");
        jsonString += FormatParameter(",","priceFrom",paramSearch.getPriceFrom(),"");
        jsonString += FormatParameter(",","priceTo",paramSearch.getPriceTo(),"");
        jsonString += FormatParameter(",","surfaceFrom",paramSearch.getSurfaceFrom(),"");
        jsonString += FormatParameter(",","surfaceTo",paramSearch.getSurfaceTo(),"");
        jsonString += FormatParameter(",", "roomsFrom", String.valueOf(paramSearch.getnRoomsFrom()), "");
        jsonString += FormatParameter(",", "roomsTo", String.valueOf(paramSearch.getnRoomsTo()), "");
        jsonString += FormatParameter(",","bathrooms",String.valueOf(paramSearch.getnBathrooms()),"");
        jsonString += FormatParameter(",","conservationStates",paramSearch.getConservationStates(),"");
        jsonString += FormatParameter(",", "extras", paramSearch.getExtras(), "");
        // x goes out as longitude and y as latitude; both are "0.0" when radius is -1.
        jsonString += FormatParameter(",", "longitude", String.valueOf(x), "");
        jsonString += FormatParameter(",", "latitude", String.valueOf(y), "");
        jsonString += FormatParameter(",", "radius", String.valueOf(paramSearch.getRadio()), "");
        jsonString += FormatParameter(",","zoom",String.valueOf(paramSearch.getZoom()),"");
        jsonString += FormatParameter(",","languageId",String.valueOf(UserGuestConstant.getLanguage(context)),"");
        jsonString += FormatParameter(",","platformId",String.valueOf(4),"");
        // A fresh signature is computed each time the body is built.
        jsonString += FormatParameter(",","signature",Utilities.CalculateSignature(),"");
        jsonString += FormatParameter(",","periodicityIds",String.valueOf(paramSearch.getPeriodicity()),"}");
        return jsonString;
    }
    @Override
    protected void Success(Object o)
    {
        // Tracking runs on the io scheduler with no result handler, and it happens before the
        // count check, so empty searches are tracked too.
        RetrofitBase retrofit_base = new RetrofitBase("109","4");
        TrackSearchApiImp imp = new TrackSearchApiImp(retrofit_base);
        // count arrives as a string; a non-numeric value makes parseInt throw.
        imp.trackSearch(page, ParametersSearch.getInstance(), Integer.parseInt(((PropertiesWS) o).getInfo().getCount()), UserGuestConstant.getDeviceId(), UserGuestConstant.getSessionId())
                .subscribeOn(Schedulers.io())
                .subscribe();

        // A count of 0 is reported as SearchError(false) rather than as success.
        if(Integer.parseInt(((PropertiesWS) o).getInfo().getCount())>0)
        {
            ListCacheImp listCacheImp= ListCacheImp.getInstance(context);
            // The list cache is cleared before this page is added, so it holds only the latest
            // search page.
            listCacheImp.clearProperties();
            listCacheImp.addElementsInList(page,(PropertiesWS) o);
            if(ValidateDelegate())
            {
                delegate.SearchOk();
            }
        }
        else
        {
            if(ValidateDelegate())
            {
                delegate.SearchError(false);
            }
        }
    }
    @Override
    protected void Failure(Boolean internetConnectionError)
    {
        if(ValidateDelegate())
        {
            delegate.SearchError(internetConnectionError);
        }
    }
    @Override
    protected void FailureReintentCall()
    {
        // intents starts at 0, so two ECONNRESET failures are retried (0→1, 1→2) and the third
        // gives Failure(false), three attempts in all. Each retry resends the same body and
        // callback.
        if(intents<2)
        {
            intents++;
            RadialSearchRetrofitInterface retrofitInterface = _restAdapter.create(RadialSearchRetrofitInterface.class);
            retrofitInterface.RadialSearchCall(in, callback);
        }
        else
        {
            Failure(false);
        }
    }


    private interface RadialSearchRetrofitInterface
    {
        /**
         * The path is relative to the endpoint set in ConfigRetrofitCall; the body is the JSON
         * from getParamsString.
         */
        @POST("/RadialSearch")
        void RadialSearchCall(@Body TypedInput input, Callback<PropertiesWS> callback);
    }
    /**
     * Used only in the cache key; the request body hardcodes 36 separately.
     */
    int pageSize = 36;
    int page;

    /**
     * Per-instance retry counter; it is never reset.
     */
    private int intents = 0;

    /**
     * BeforeSearch fires before the cache or network decision. Exactly one of SearchOk or
     * SearchError normally follows.
     */
    public interface RadialSearchCallDelegate
    {
        void BeforeSearch();
        void SearchOk();
        void SearchError(Boolean connectionError);
    }

    /**
     * A null delegate is skipped. An Activity delegate is used only while it is not finishing and
     * the stored context is not destroyed. Any other delegate always passes.
     */
    private boolean ValidateDelegate()
    {
        if(delegate!=null)
        {
            if(delegate instanceof Activity )
            {
                return (!((Activity) delegate).isFinishing()  && Utilities.ActivityIsNotDestroyed(context));
            }
            return true;
        }
        return false;
    }
}

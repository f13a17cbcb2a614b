package com.pelvoria.lantevex.v3.ws.calls_retrofit;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsPublicity;
import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.detail.Navegation;
import com.pelvoria.lantevex.v3.objects.PropertiesShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.TrackSearch;
import com.pelvoria.lantevex.v3.ws.objects.Properties;
import com.pelvoria.lantevex.ws.CacheHandler;
import com.pelvoria.lantevex.ws.Encryption;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

/**
 * Web service call for one page of the property search built from the ParametersSearch singleton.
 * A stored response is used when one exists; otherwise the search is posted to SearchV2.
 */
public class Search extends WsRetrofitBase {
    /**
     * Interfaz que deberán implementar los objetos que quieran realizar la llamada de búsqueda
     */
    public interface SearchCallDelegate {
        public void BeforeSearch();
        public void SearchOk();
        public void SearchError(Boolean bInternetError);
    }
    /**
     * Counts the retries made so far. FailureReintentCall allows two, so one search is sent at
     * most three times.
     */
    private int _intents = 0;
    /**
     * May be null. Every callback goes through ValidateDelegate before it is used.
     */
    public SearchCallDelegate delegate; // Interface de los listeners

    // PROPIEDADES PARTICULARES DE ESTA LLAMADA
    int _page;

    private interface SearchRetrofitInterface{
        @POST("/SearchV2")
        void SearchCall(@Body TypedInput body, Callback<Properties> cb);
    }

    /**
     * Constructor de la llamada al servicio web
     *
     * @param context Contexto
     * @param page    Número de página para realizar la búsqueda
     */
    public Search(Context context, int page) {
        super();
        this.context = context;
        _page = page;
        // The cache key is fixed here from the search parameters as they are now, but
        // getParamsString reads them again when the request is built. Changing ParametersSearch
        // between construction and Start makes the key and the request disagree.
        keyCache = CalculateKey(String.valueOf(_page));
    }

    /**
     * Calcula la clave de esta llamada
     *
     * @param strPage Número de página para hacer esta llamada de búsqueda
     * @return Clave de la llamada de búsqueda
     */
    public String CalculateKey(String strPage) {
        // Extraemos el singleton de los parámetros de búsqueda
        final com.pelvoria.lantevex.v3.search.ParametersSearch paramSearch = com.pelvoria.lantevex.v3.search.ParametersSearch
                .getInstance();
        String keySerialize = "";
        // X and Y stay 0.0 unless a radius is set (radius other than -1), the same rule as in
        // getParamsString. So a search without radius gives the same key whatever coordinates are
        // stored.
        Double X = 0.0, Y = 0.0;
        if (paramSearch.get_Radio() != -1) {
            X = paramSearch.get_X();
            Y = paramSearch.get_Y();
        }
        // Creamos el objecto encriptador
        Encryption enc = new Encryption(ConstantsWs.getPWD_WS());
        // Creando String para la encriptación de parámetros de búsqueda
        String data = "";
        // The values follow the order of the request fields: "49109" is PortalId 49 followed by
        // OlapOriginId 109, and "36" is the PageSize. Keep this in step with getParamsString, or
        // one search's cached pages will be returned for another. platformId and Signature do
        // not take part in the key.
        data = "49109"
                + paramSearch.get_CategoryTypeId()
                + paramSearch.get_SubcategoryTypes()
                + paramSearch.get_OfferTypeId() + paramSearch.get_PurchaseTypeId()
                + paramSearch.get_Text()
                + paramSearch.get_Locations()
                + paramSearch.get_PriceFrom() + paramSearch.get_PriceTo()
                + paramSearch.get_SurfaceFrom() + paramSearch.get_SurfaceTo()
                + paramSearch.get_NRoomsFrom() + paramSearch.get_NRoomsTo()
                + paramSearch.get_NBathrooms() + X + Y + strPage
                + "36" + paramSearch.get_Sort()
                + paramSearch.get_ConservationStates() + paramSearch.get_Extras()
                + "24" + paramSearch.get_Periodicity()
                + UserGuestConstant.getLanguage(context);
        // Generando el resultado de la encriptación
        data = enc.encryptAsBase64(data);
        keySerialize = enc.md5(data);
        // Only strPage differs between pages of one search, so each page is cached under its own
        // name.
        return "Search_" + keySerialize + ".ser";
    }

    /**
     * Inicia la llamada al servicio web
     */
    public void Start() {
        try {
            // Aviso al delegado antes de la búsqueda, si es válido
            if (ValidateDelegate()) {
                // BeforeSearch is sent before the cache is checked, so the delegate receives it on
                // cache hits too.
                delegate.BeforeSearch();
            }
            // An empty key always skips the cache.
            if (!keyCache.equals("") && CacheHandler.getInstance().IsCached(keyCache, context)) {
                // Leemos el JSON de Cache
                String data = CacheHandler.getInstance().ReadCache(keyCache, context);
                // A stored response may be wrapped as {"d": ...} or be the bare object. The
                // wrapper is removed before Gson reads it. On a hit, Success runs inside Start and
                // no request is sent.
                if (data.contains("{\"d\":")) {
                    JSONObject jsonObj = new JSONObject(data);
                    Properties result = new Gson().fromJson(jsonObj.getString("d"), Properties.class);
                    Success(result);
                } else {
                    Properties result = new Gson().fromJson(data, Properties.class);
                    Success(result);
                }
            }else {
                if (IsThereInternetConnection(false)) {
                    // Assigned before ConfigRetrofitCall so the Properties deserializer is
                    // registered before the call is configured.
                    gson = new GsonBuilder()
                            .registerTypeAdapter(Properties.class, new DeserializerObjectResponse<Properties>())
                            .create();
                    ConfigRetrofitCall();
                    SearchRetrofitInterface retrofitInterface = _restAdapter.create(SearchRetrofitInterface.class);
                    // FailureReintentCall reuses _restAdapter, in and callback from this path,
                    // so a retry can only follow a request started here.
                    retrofitInterface.SearchCall(in, callback);
                }
            }
        } catch (Exception e) {
            Failure(false);
        }
    }

    /**
     * Genera los parámetros de la llamada
     *
     * @return Parámetros de la búsqueda
     */
    @Override
    protected String getParamsString() {
        Double X = 0.0, Y = 0.0;
        // Extraemos el singleton de parámetros de búsqueda
        ParametersSearch paramSearch = ParametersSearch.getInstance();
        if (paramSearch.get_Radio() != -1){
        	X = paramSearch.get_X();
            Y = paramSearch.get_Y();
        }
        // The JSON is built by hand. The first field opens the object and the last one closes it,
        // so a new field goes between them with a "," prefix.
        String strRes = "";
        strRes += FormatParameter("{", "PortalId", "49", "");
        strRes += FormatParameter(",", "OlapOriginId", "109", "");
        strRes += FormatParameter(",", "CategoryTypeId", String.valueOf(paramSearch.get_CategoryTypeId()), "");
        strRes += FormatParameter(",", "SubcategoryTypes", paramSearch.get_SubcategoryTypes(), "");
        strRes += FormatParameter(",", "OfferTypeId", String.valueOf(paramSearch.get_OfferTypeId()), "");
        strRes += FormatParameter(",", "PurchaseTypeId", String.valueOf(paramSearch.get_PurchaseTypeId()), "");
        strRes += FormatParameter(",", "Text", paramSearch.get_Text(), "");
        strRes += FormatParameter(",", "Locations", paramSearch.get_Locations(), "");
        strRes += FormatParameter(",", "PriceFrom", paramSearch.get_PriceFrom(), "");
        strRes += FormatParameter(",", "PriceTo", paramSearch.get_PriceTo(), "");
        strRes += FormatParameter(",", "SurfaceFrom", paramSearch.get_SurfaceFrom(), "");
        strRes += FormatParameter(",", "SurfaceTo", paramSearch.get_SurfaceTo(), "");
        strRes += FormatParameter(",", "NRoomsFrom", String.valueOf(paramSearch.get_NRoomsFrom()), "");
        strRes += FormatParameter(",", "NRoomsTo", String.valueOf(paramSearch.get_NRoomsTo()), "");
        strRes += FormatParameter(",", "NBathrooms", String.valueOf(paramSearch.get_NBathrooms()), "");
        strRes += FormatParameter(",", "X", String.valueOf(X), "");
        strRes += FormatParameter(",", "Y", String.valueOf(Y), "");
        strRes += FormatParameter(",", "Page", String.valueOf(_page), "");
        // Also written into the cache key as "36"; change both together.
        strRes += FormatParameter(",", "PageSize", String.valueOf(36), "");
        strRes += FormatParameter(",", "Sort", String.valueOf(paramSearch.get_Sort()), "");
        strRes += FormatParameter(",", "ConservationStates", paramSearch.get_ConservationStates(), "");
        strRes += FormatParameter(",", "Extras", paramSearch.get_Extras(), "");
        strRes += FormatParameter(",", "languageId", String.valueOf(UserGuestConstant.getLanguage(context)),"");
        strRes += FormatParameter(",", "platformId", "4","");
        // A new signature is computed each time the parameters are built.
        strRes += FormatParameter(",", "Signature", Utilities.CalculateSignature(),"");
        strRes += FormatParameter(",", "periodicityIds", String.valueOf(paramSearch.get_Periodicity()),"}");
        return strRes;
    }

    /**
     * Se ha conectado al servidor y contestado correctamente
     *
     * @param json Respuesta deserializada del servidor
     */
    @Override
    protected void Success(Object json) {
        // Llamada al servicio web para loguear la búsqueda
        TrackSearch call = new TrackSearch(context, _page);
        // Tracking runs on every success, cache hits included.
        call.Start();
        // Page 1 starts a new result set, so shared properties and navigation are reset before it
        // is stored. Later pages keep the existing state.
        if (_page == 1) {
            PropertiesShared.getInstance().initializeProperties();
            Navegation.getInstance();
            Navegation.Initialize();
        }
        ConstantsPublicity.ParametersRealMediaList = ((Properties) json).getParametersRealMedia();
        PropertiesShared.getInstance().setProperties(((Properties) json).getProperties());
        PropertiesShared.getInstance().setInfo(((Properties) json).getInfo());
        // Cargando el ArrayList del singleton de Navegation
        Navegation.getInstance().set_list("LIST", ((Properties) json).getProperties());
        // Count must be a decimal integer string; otherwise parseInt throws and SearchOk is not
        // sent.
        Navegation.getInstance().set_totalRegistersSelect(Integer.parseInt(((Properties) json).getInfo().getCount()));
        if (ValidateDelegate()) {
            delegate.SearchOk();
        }
    }

    /**
     * Se ha producido un error en la llamada
     */
    @Override
    protected void Failure(Boolean internetConnectionError) {
        if (ValidateDelegate()) {
            delegate.SearchError(internetConnectionError);
        }
    }

    /**
     * Reintento de la llamada si le ha ido mal el intento original
     */
    @Override
    protected void FailureReintentCall() {
        // Allows two retries (_intents 0 to 1, then 1 to 2). The next failure is reported as
        // Failure(false), that is, not as a connection error.
        if (_intents < 2)
        {
            _intents++;
            com.pelvoria.lantevex.v3.ws.calls_retrofit.Search.SearchRetrofitInterface retrofitInterface = _restAdapter.create(com.pelvoria.lantevex.v3.ws.calls_retrofit.Search.SearchRetrofitInterface.class);
            retrofitInterface.SearchCall(in, callback);
        }
        else
            Failure(false);
    }

    /**
     * Comprueba si el delegado no es nullo y si es una actividad, comprobamos que no esta finalizada
     * @return true si cumple los requisitos false si no se cumplen
     */
    private boolean ValidateDelegate()
    {
        boolean bRes = false;
        if (delegate!=null){
            // Only an Activity delegate is checked for finishing, and then ActivityIsNotDestroyed
            // is asked about context, not about the delegate. Any other non-null delegate passes.
            if (delegate instanceof Activity){
                if (!((Activity) delegate).isFinishing())
                    bRes = Utilities.ActivityIsNotDestroyed(context);
            }else {
                bRes = true;
            }
        }
        return bRes;
    }
}

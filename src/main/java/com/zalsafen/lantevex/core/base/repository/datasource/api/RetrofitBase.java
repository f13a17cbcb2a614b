/*
 * Builds Retrofit REST adapters for service interfaces and wraps their Observables so that
 * failures reach callers as app throwables. configRetrofitCall sets the endpoint, an OkHttp
 * client, the 401 error handler and a Gson converter. Its request interceptor adds User-Agent and
 * authenticationToken headers to each request. createAdapter chooses either a plain Gson or one
 * with DeserializerObjectResponse registered for the response class. Static helpers build
 * encrypted signatures from the device id and the current time.
 */
package com.zalsafen.lantevex.core.base.repository.datasource.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountCacheImp;
import com.zalsafen.lantevex.core.account.repository.datasource.throwable.ApiException;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.Constants;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;
import com.zalsafen.lantevex.core.base.utils.crypt.Encryption;
import com.squareup.okhttp.OkHttpClient;

import java.net.UnknownHostException;
import java.util.Date;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

import rx.Observable;

public class RetrofitBase {

    public static final String PORTAL_ID = "49";
    private static final String RENT_PLATFORM_ID = "8";
    public static final String LOGTAG = "RetrofitBase";

    private final String apiUrl;

    private final String olapOriginId;
    public String getOlapOriginId() {
        return olapOriginId;
    }

    private final String platformId;
    public String getPlatformId() {
        return platformId;
    }

    private final String authenticationToken;

    public RetrofitBase( String olapOriginId, String platformId) {
        this(ConstantsWs.getURL(), olapOriginId, platformId);
    }

    //-Constructor standard-
    public RetrofitBase(String url, String olapOriginId, String platformId) {
        // Passes an empty token. The constructor token is only sent for the platform equal to
        // RENT_PLATFORM_ID; other platforms read their token from the account cache.
        this(url, olapOriginId, platformId, "");
    }

    public RetrofitBase(String url, String olapOriginId, String platformId, String authenticationToken) {
        this.apiUrl = url;
        this.olapOriginId = olapOriginId;
        this.platformId = platformId;
        this.authenticationToken = authenticationToken;
    }


    public static String calculateEncryption(String value) {
        String encryption;
        Encryption senc = new Encryption();
        String clave = ConstantsWs.getPwdWSftc();
        String stringToEncrypt = value;
        // The result comes from Encryption with the key from ConstantsWs, and value must be
        // non-null because getBytes is called on it.
        encryption = senc.encryptftcws(stringToEncrypt.getBytes(), clave);
        return encryption;
    }

    public static String calculateSignature() {

        Date date = new Date();
        // Joins the device id with epoch milliseconds. For example, id "abc" at 1000 ms gives
        // "abc1000", so calls made at different milliseconds produce different input.
        String signature = UserGuestConstant.getDeviceId() + date.getTime();
        String encryption = calculateEncryption(signature);

        return encryption;
    }

    public RestAdapter configRetrofitCall(Gson gson, Context context) {

        RestAdapter.Builder restBuilder = new RestAdapter.Builder()
                .setEndpoint(apiUrl)
                .setClient(new OkClient(new OkHttpClient()))
                .setErrorHandler(new AuthenticationTokenErrorHandler(context))
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(request -> {
                    request.addHeader("User-Agent", Constants.userAgent);
                    // The interceptor runs for each request, so the token is read at send time and
                    // a change in the cache applies without rebuilding the adapter.
                    request.addHeader("authenticationToken", getAuthenticationToken(context));
                }).setLogLevel(RestAdapter.LogLevel.NONE);
        return restBuilder.build();
    }
    private static void logMessage(String message) {
        Log.d("RetrofitBase",message);
    }


    private String getAuthenticationToken(Context context) {
        // Case-insensitive match. Only this platform uses the token given to the constructor.
        if(RENT_PLATFORM_ID.equalsIgnoreCase(platformId))
            return authenticationToken;
        else
            return  getAuthenticationTokenForLantevex(context);
    }
    private String getAuthenticationTokenForLantevex( Context context) {
        // A null context sends an empty header value instead of throwing.
        return context != null ? new AccountCacheImp(context).getAuthenticationToken() : "";
    }

    public String formatParameter(String prefix, String key, String value, String sufix) {
        // Values are inserted without escaping. For example, ("{", "id", "5", "}") gives
        // {"id":"5"}.
        return prefix + "\"" + key + "\":\"" + value + "\"" + sufix;
    }

    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public <T, RT> T createAdapter(Class<T> clase, Class returnClass, Context context) {
        // Only returnClass goes through the unwrapping deserializer. The empty key turns off
        // caching.
        Gson gsonBuilder = new GsonBuilder().registerTypeAdapter(
                returnClass,
                new DeserializerObjectResponse<RT>(context, "")
        ).create();
        return createAdapter(clase, context, gsonBuilder);
    }

    public <T> T createAdapter(Class<T> clase, Context context) {
        Gson gsonBuilder = new GsonBuilder().create();
        return createAdapter(clase, context, gsonBuilder);
    }

    private <T> T createAdapter(Class<T> clase, Context context, Gson gsonBuilder) {
        RestAdapter restAdapter = configRetrofitCall(gsonBuilder, context);
        return restAdapter.create(clase);
    }

    public <T> Observable<T> callApi(Observable<T> call) {
        return call
                .onErrorResumeNext(throwable -> this.<T>createError(throwable));
    }

    final <T> Observable<T> createError(Throwable t) {
        // Only the direct cause is checked. UnknownHostException, as raised when a host name
        // cannot be resolved, maps to a network-connection error; any other failure becomes
        // ApiException.
        if (t.getCause() instanceof UnknownHostException) {
            return Observable.error(new ErrorNetworkConnectionThrowable());
        } else {
            return Observable.error(new ApiException());
        }
    }
}

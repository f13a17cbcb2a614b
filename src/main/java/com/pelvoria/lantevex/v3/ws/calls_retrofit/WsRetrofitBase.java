/*
 * Shared plumbing for Retrofit web-service calls whose results return through overridable hooks. A
 * subclass sets gson, and keyCache when it wants caching, and then calls ConfigRetrofitCall. That
 * call builds the adapter, a callback that routes results to Success, Failure or
 * FailureReintentCall, and the JSON request body taken from getParamsString.
 * DeserializerObjectResponse unwraps the "d" field of responses and saves it in the cache under
 * keyCache.
 */
package com.pelvoria.lantevex.v3.ws.calls_retrofit;

import android.content.Context;
import android.util.Log;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.utils.Constants;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class WsRetrofitBase
{
    protected String keyCache;
    protected RestAdapter _restAdapter;
    protected Callback callback;
    protected TypedInput in;
    protected Gson gson;
    protected Context context;
    public void ConfigRetrofitCall()
    {
        RequestInterceptor requestInterceptor = new RequestInterceptor()
        {
            @Override
            public void intercept(RequestFacade request)
            {
                // Utilities.UserAgent is called only when no user agent is set yet, before the
                // header is added to each request.
                if(Constants.userAgent==null || Constants.userAgent.equals(""))
                {
                    Utilities.UserAgent();
                }
                request.addHeader("User-Agent", Constants.userAgent);
            }
        };

        // With LogLevel.NONE, Retrofit sends no request logging to the log sink below.
        _restAdapter = new RestAdapter.Builder()
                .setEndpoint(ConstantsWs.getURL())
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new RestAdapter.Log()
                {
                    @Override
                    public void log(String msg)
                    {
                        android.util.Log.i("retrofit", msg);
                    }
                })
                .build();

        callback=
                new Callback()
                {
                    @Override
                    public void success(Object it, Response response)
                    {
                        Success(it);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError)
                    {
                        android.util.Log.i("retrofit failure","error");
                        if(retrofitError.getMessage()!=null)
                            android.util.Log.i("retrofit failure",retrofitError.getMessage());

                        // Only a message containing ECONNRESET leads to a retry. Any other error,
                        // or one with no message, becomes Failure(false).
                        if(retrofitError.getMessage()!=null && retrofitError.getMessage().contains("ECONNRESET"))
                        {
                            Log.e("ERROR", retrofitError.getMessage());
                            FailureReintentCall();
                        }
                        else
                        {
                            Failure(false);
                        }
                    }
                };
        // in stays null only if UTF-8 were unsupported, and Java always supports it. The body is
        // built once here, so retries resend identical bytes.
        in=null;
        try
        {
            in = new TypedByteArray("application/json", getParamsString().getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException ignored)
        {}
    }

    /**
     * When offline, this shows a dialog only if asked, reports Failure(true) and returns false, so
     * callers need not report the failure again.
     */
    protected Boolean IsThereInternetConnection(Boolean showDialogMessage)
    {
        if(!Utilities.isOnline(context))
        {
            if(showDialogMessage)
            {
                Dialog dialog= new Dialog(context);
                dialog.establecerTetxoDialog(context.getResources().getString(R.string.connectioInternetFailed));
                dialog.show();
            }
            Failure(true);
            return false;
        }
        return true;
    }

    /**
     * The default hooks do nothing, and the default body is empty, until a subclass overrides
     * them.
     */
    protected void Success(Object o)
    {

    }
    protected void Failure(Boolean connectionError)
    {

    }
    protected void FailureReintentCall()
    {

    }
    protected String getParamsString()
    {
        return "";
    }
    /**
     * Backslashes are escaped before quotes so the backslashes added for quotes are not doubled.
     * For example, name text and value a"b give ,"text":"a\"b"; a null value produces
     * "text":"null".
     */
    protected String FormatParameter(String preffix,String name,String value,String suffix)
    {
        // escape backslashes and quotes so the value stays inside its JSON string
        String escaped = value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
        return preffix + "\""+name+"\":\""+escaped+"\"" + suffix;
    }
    protected class DeserializerObjectResponse<T> implements JsonDeserializer<T>
    {
        @Override
        public T deserialize(final JsonElement json, final Type type,final JsonDeserializationContext context) throws JsonParseException
        {
            // The payload sits under "d". Its JSON text, not the wrapper, is what gets cached,
            // which is why Start parses cached text without a wrapper.
            JsonElement content = json.getAsJsonObject().get("d");
            if ((keyCache!=null) && (!keyCache.equals("")))
            {
                CacheHandler.getInstance().saveInCache(content.toString(),keyCache, WsRetrofitBase.this.context);
            }
            // A plain Gson without this adapter is used here, so parsing the content does not call
            // this method again.
            Gson gson = new Gson();
            return gson.fromJson(content, type);
        }
    }
}

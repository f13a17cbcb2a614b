package com.pelvoria.lantevex.v3.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.pelvoria.lantevex.servicios.Localizacion;

import com.pelvoria.lantevex.v3.objects.ParametersPTAShared;
import com.pelvoria.lantevex.v3.objects.ParametersSearchShared;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.calls.UpdateDeviceToken;
import com.pelvoria.lantevex.v3.ws.objects.ParametersPTA;
import com.pelvoria.lantevex.v3.ws.objects.ParametersSearch;

import com.pelvoria.lantevex.v5.utils.LanteVexStringDateProvider;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.utils.date.DateMapper;

import com.zalsafen.lantevex.core.base.utils.Constants;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;
import com.zalsafen.lantevex.systembase.data.settings.SystemSettingSecure;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Utilities {

    /** How many of the old screens are started; the location service runs while any is. */
    public static int activitiesRunning = 0;

    /** Starts the location service (Localizacion). */
    public static void StartServiceLocalization(Context context) {
        context.startService(new Intent(context, Localizacion.class));
    }

    public static void StopServiceLocalization(Context context) {
        context.stopService(new Intent(context, Localizacion.class));
    }

    /** Keeps the screen's size and density in Pantalla. */
    public static void RecuperarResolucionPantalla(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Pantalla.getInstance().set_Alto(metrics.heightPixels);
        Pantalla.getInstance().set_Ancho(metrics.widthPixels);
        Pantalla.getInstance().set_Dpi(metrics.densityDpi);
    }

    /** The user agent the calls send (as InitializeApp builds it), kept in Constants.userAgent. */
    public static void UserAgent() {
        String kernel = System.getProperty("os.version");
        String userAgent = "AndroidApp/@1 (@2; @3; @4; @5; @6)";
        userAgent = userAgent.replace("@1", Constants.CurrentVersionApp != null ? Constants.CurrentVersionApp : "");
        userAgent = userAgent.replace("@2", Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT);
        userAgent = userAgent.replace("@3", Build.MODEL);
        userAgent = userAgent.replace("@4", Build.PRODUCT);
        userAgent = userAgent.replace("@5", kernel != null ? kernel : "");
        userAgent = userAgent.replace("@6", Build.VERSION.INCREMENTAL);
        Constants.userAgent = userAgent;
    }

    /** Loads the search parameters (GetParameters' answer, kept under its cache key) into ParametersSearchShared. */
    public static void FillParametersStructure(Context context) {
        ParametersSearch parameters = GetParameters(context, "/GetParameters", "ParametersSearch.ser", ParametersSearch.class);
        if (parameters != null) {
            ParametersSearchShared.getInstance().setParameters(parameters);
        }
    }

    /** Loads the ad insertion's parameters (GetParametersPTA's answer) into ParametersPTAShared. */
    public static void FillParametersPTA(Context context) {
        ParametersPTA parameters = GetParameters(context, "/GetParametersPTA", "ParametersPTA.ser", ParametersPTA.class);
        if (parameters != null) {
            ParametersPTAShared.getInstance().setParametersPTA(parameters);
        }
    }

    /** The "d" of a web service method's answer (a fresh cached one first), or null when it fails. */
    private static <T> T GetParameters(Context context, String method, String keyCache, Class<T> type) {
        try {
            JSONObject params = new JSONObject();
            params.put("signature", CalculateSignature());
            JSONObject response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + method, params, context, keyCache));
            return new Gson().fromJson(response.getString("d"), type);
        } catch (Exception e) {
            return null;
        }
    }

    /** Keeps the device's id (ANDROID_ID), which the calls' signature and tracking send, before any call. */
    public static String GetDeviceId(Context context) {
        String deviceId = new SystemSettingSecure(context).getDeviceId();
        com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant.setDeviceId(deviceId);
        UserGuestConstant.setDeviceId(deviceId);
        return deviceId;
    }

    /** Sends a push token that replaced an older one to UpdateDeviceToken, which forgets the old one once sent. */
    public static void InitPush(Context context) {
        String oldToken = com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant.getDeviceTokenOld(context);
        if (!oldToken.isEmpty()
                && !oldToken.equals(com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant.getDeviceToken(context))) {
            new UpdateDeviceToken(context).Start();
        }
    }

    /** Reads a stream to its end as text, line by line. */
    public static String ConvertStreamToString(InputStream is) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } finally {
            is.close();
        }
        return text.toString();
    }

    /** A time in milliseconds, as text, in the format given; other text is returned unchanged. */
    public static String convertDate(String millis, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(Long.parseLong(millis.trim())));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /** The MD5 of a text in hexadecimal, with the extension given: the name its file is kept under. */
    public static String GetNameMD5(String text, String extension) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            return String.format("%032x", new BigInteger(1, digest)) + extension;
        } catch (NoSuchAlgorithmException e) {
            return text.hashCode() + extension;
        }
    }

    /** Frees the pixels of a bitmap no longer shown. */
    public static void ReleaseImages(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** The folder on the SD card (the app's external cache) where files and answers are kept. */
    public static File GetFile(Context context) {
        File folder = context.getExternalCacheDir();
        if (folder == null) {
            folder = context.getCacheDir();
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /** Whether the device has a network connection. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Converts density-independent pixels into pixels of this screen. */
    public static int TransformDpiToPixels(int dpi) {
        return Math.round(dpi * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Whether the context is an activity still alive (any other context counts as alive). */
    public static boolean ActivityIsNotDestroyed(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    /** The request signature: the device id and the current time, encrypted (the same as RetrofitBase's). */
    public static String CalculateSignature() {
        return RetrofitBase.calculateSignature();
    }

    /** The web service's encryption of a value (the same as RetrofitBase's). */
    public static String CalculateEncryption(String value) {
        return RetrofitBase.calculateEncryption(value);
    }

    /** A "dd/MM/yyyy HH:mm:ss" date as the lists show it (the same as DateMapper's). */
    public static String GetFormatDateList(Context context, String listDate) {
        return DateMapper.getFormatDateList(context, listDate, new LanteVexStringDateProvider());
    }

    public static String toLowerCase(String text) {
        return text.toLowerCase(Locale.getDefault());
    }

    public static String TranslateText(final Context context, final String strText) {
        return translateText(context, strText);
    }

    /**
     * Splits on commas and replaces each piece that names a string resource with that resource's
     * text; unmatched pieces are kept unchanged.
     */
    public static String translateText(final Context context, final String strText) {

        StringBuilder translatedString = new StringBuilder();

        String[] splittedText = strText.split(",");
        int position = 0;

        for (String word : splittedText) {

            // The lookup name drops accents and dots, e.g. "Ático." becomes "Atico"; getIdentifier
            // returns 0 when nothing matches.
            int identifier = context.getResources()
                    .getIdentifier(removeSpecialCharacters(word).replace(".", ""),
                            "string", context.getPackageName());

            if (position > 0) {
                translatedString.append(",");
            }

            if (identifier > 0 && !(String.valueOf(identifier).equals(strText))) {
                translatedString.append(context.getResources().getString(identifier));
            } else {
                translatedString.append(word);
            }
            position++;
        }

        return translatedString.toString();
    }

    // Turns accented letters into plain ones and separators into underscores to build a resource name
    private static String removeSpecialCharacters(String str) {

        // Both strings must stay the same length, since index i of one maps to index i of the
        // other.
        String withAcents = "áàäéèëíìïóòöúùüñÁÀÄÉÈËÍÌÏÓÒÖÚÙÜÑçÇñ, -/";
        String withoutAcents = "aaaeeeiiiooouuunAAAEEEIIIOOOUUUNcCn____";

        for (int i = 0; i < withAcents.length(); i++) {
            str = str.replace(withAcents.charAt(i), withoutAcents.charAt(i));
        }

        return str;
    }
}

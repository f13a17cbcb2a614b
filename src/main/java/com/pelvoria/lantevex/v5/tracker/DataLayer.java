/*
 * Builds the prefixed key/value maps that trackers send as analytics context: fixed site fields,
 * the current user's id and role, chapter fields looked up by event name, and extra pairs parsed
 * from an &/= string. Gson reads the page and click dictionaries from JSON assets into static maps
 * shared by all instances. The key prefix is also static, so the latest constructor call sets the
 * prefix for every instance. Each getter returns a new LinkedHashMap, so callers can merge into
 * and modify the results.
 */
package com.pelvoria.lantevex.v5.tracker;

import android.app.Application;
import android.text.TextUtils;

import com.pelvoria.lantevex.v5.throwables.InitializationFailedThrowable;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataLayer {

    /**
     * Fixed values sent by getDataLayerBasic on every request.
     */
    public static final String SITE_CATEGORY = "lantevex";
    public static final String VERTICAL_LANTEVEX = "realestate";
    public static final String SITE_LANTEVEX = "lantevex";
    public static final String PLATFORM_ANDROID = "android";

    public static final String DATA_LAYER_SITE = "site";
    public static final String DATA_LAYER_SITE_CATEGORY = "site_category_type";

    /**
     * User key names; they are sent only when a user id is present.
     */
    public static final String DATA_LAYER_USER_ID = "user_id";
    public static final String DATA_LAYER_USER_ROLE_ID = "user_role_id";
    public static final String DATA_LAYER_USER_ROLE = "user_role";

    /**
     * A client type id equal to this key is reported as a private user; any other value, including
     * an empty one, is reported as professional.
     */
    public static final String USER_ROLE_PRIVATE_KEY = "1";
    public static final String USER_ROLE_PRIVATE = "particular";
    public static final String USER_ROLE_PROFESSIONAL = "profesional";

    /**
     * Chapter key names, filled from the page or click dictionary entry for an event.
     */
    public static final String DATA_LAYER_CHAPTER_LEVEL1 = "chapter_level1";
    public static final String DATA_LAYER_CHAPTER_LEVEL2 = "chapter_level2";
    public static final String DATA_LAYER_CHAPTER_LEVEL3 = "chapter_level3";
    public static final String DATA_LAYER_CONTENT_GROUPING = "content_grouping";
    public static final String DATA_LAYER_SECTION = "section";

    public static final String DATA_LAYER_VERTICAL = "vertical";
    public static final String DATA_LAYER_PLATFORM = "platform";

    /**
     * Static, so the first instance to load them successfully shares them with every later
     * instance; they start as empty maps, which triggers the load.
     */
    private static PagesDictionary xitiPagesDictionary = new PagesDictionary();
    private static ClickDictionary xitiClickDictionary = new ClickDictionary();

    /**
     * Split is regex-based, but neither separator is a special character, so both are matched
     * literally.
     */
    public static final String PARAMETER_SEPARATOR = "&";
    public static final String KEYVALUE_SEPARATOR = "=";
    /**
     * Static and overwritten by the prefixed constructor, so building a second DataLayer with
     * another prefix changes the keys produced by existing instances.
     */
    private static String keyPreffix = "";

    public DataLayer(Application application, String keyPreffix) {
        // The dictionaries are loaded before the prefix is set; the prefix is not used while
        // loading.
        this(application);
        DataLayer.keyPreffix = keyPreffix;
    }

    /**
     * Keeps whatever prefix an earlier instance set, or the empty prefix if none did.
     */
    public DataLayer(Application application) {

        this.initializeXitiPagesDictionary(application);
        this.initializeXitiClicksDictionary(application);
    }

    /**
     * Always returns the same four entries, for example es_sch_platform=android when the prefix is
     * es_sch_.
     */
    public Map<String, Object> getDataLayerBasic() {
        Map<String, Object> dataLayerBasic = new LinkedHashMap<>();
        dataLayerBasic.put(keyPreffix + DATA_LAYER_VERTICAL, VERTICAL_LANTEVEX);
        dataLayerBasic.put(keyPreffix + DATA_LAYER_SITE, SITE_LANTEVEX);
        dataLayerBasic.put(keyPreffix + DATA_LAYER_PLATFORM, PLATFORM_ANDROID);
        dataLayerBasic.put(keyPreffix + DATA_LAYER_SITE_CATEGORY, SITE_CATEGORY);
        return dataLayerBasic;
    }

    /**
     * Returns an empty map for a guest, that is when the user id is empty.
     */
    public Map<String, Object> getDataLayerUser() {

        Map<String, Object> dataLayerUser = new LinkedHashMap<>();

        String userId = UserGuestConstant.getUserId();
        String userTypeId = UserGuestConstant.getClientTypeId();

        if (!userId.isEmpty()) {
            dataLayerUser.put(keyPreffix + DATA_LAYER_USER_ID, userId);
            dataLayerUser.put(keyPreffix + DATA_LAYER_USER_ROLE_ID, userTypeId);
            // For example, a client type id of 1 gives user_role=particular, and 2 gives
            // profesional.
            dataLayerUser.put(keyPreffix + DATA_LAYER_USER_ROLE, userTypeId.equals(USER_ROLE_PRIVATE_KEY) ?
                    USER_ROLE_PRIVATE : USER_ROLE_PROFESSIONAL);
        }
        return dataLayerUser;
    }

    /**
     * Uses the page dictionary; an unknown event name gives an empty map, so no chapter keys are
     * sent.
     */
    public Map<String, Object> getDataLayerPagesChapters(String eventName) {
        Map<String, Object> dataLayerChapters = new LinkedHashMap<>();

        XitiModel dataModel = getPageModel(eventName);

        if (dataModel != null) {
            // The section value comes from the entry's level2 field.
            dataLayerChapters.put(keyPreffix + DATA_LAYER_SECTION, dataModel.getLevel2());
            dataLayerChapters.put(keyPreffix + DATA_LAYER_CHAPTER_LEVEL1, dataModel.getChapterLevel1());
            dataLayerChapters.put(keyPreffix + DATA_LAYER_CHAPTER_LEVEL2, dataModel.getChapterLevel2());
            dataLayerChapters.put(keyPreffix + DATA_LAYER_CHAPTER_LEVEL3, dataModel.getChapterLevel3());
            dataLayerChapters.put(keyPreffix + DATA_LAYER_CONTENT_GROUPING, dataModel.getPageType());
        }
        return dataLayerChapters;
    }

    /**
     * Same as the page version but reads the click dictionary and adds no content_grouping entry.
     */
    public Map<String, Object> getDataLayerClicksChapters(String eventName) {
        Map<String, Object> dataLayerChapters = new LinkedHashMap<>();

        XitiClickModel xitiModel = getClickModel(eventName);

        if (xitiModel != null) {
            dataLayerChapters.put(keyPreffix + DATA_LAYER_SECTION, xitiModel.getLevel2());
            dataLayerChapters.put(keyPreffix + DATA_LAYER_CHAPTER_LEVEL1, xitiModel.getChapterLevel1());
            dataLayerChapters.put(keyPreffix + DATA_LAYER_CHAPTER_LEVEL2, xitiModel.getChapterLevel2());
            dataLayerChapters.put(keyPreffix + DATA_LAYER_CHAPTER_LEVEL3, xitiModel.getChapterLevel3());
        }
        return dataLayerChapters;
    }

    /**
     * Example: a=1&b=&c&d=2=3 gives {a:1, d:2} plus the prefix; b and c are dropped for having no
     * value, and anything after a second = is lost.
     */
    public Map<String, Object> getDataLayerParameters(String keyValueParameters) {
        Map<String, Object> dataLayerParameters = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(keyValueParameters)) {
            String[] parametersCollection = keyValueParameters.split(PARAMETER_SEPARATOR);
            for (String parameter : parametersCollection) {
                // String.split drops trailing empty strings, so "b=" yields just ["b"] and the
                // value stays empty.
                String[] parameterSplited = parameter.split(KEYVALUE_SEPARATOR);
                String key = parameterSplited[0];
                String value = "";
                if (parameterSplited.length > 1) {
                    value = parameterSplited[1];
                }
                // Only pairs with a value are kept; an empty key with a value, as in =x, is still
                // stored under the bare prefix.
                if (!StringUtils.isEmpty(value)) {
                    dataLayerParameters.put(keyPreffix + key, value);
                }
            }
        }
        return dataLayerParameters;
    }

    /**
     * Returns null for an event name not in the dictionary.
     */
    public XitiModel getPageModel(String eventName) {
        return xitiPagesDictionary.get(eventName);
    }

    public XitiClickModel getClickModel(String eventName) {
        return xitiClickDictionary.get(eventName);
    }

    /**
     * Loads only while the map is empty, so the asset is parsed once per process unless loading
     * failed.
     */
    private void initializeXitiPagesDictionary(Application application) {
        if (xitiPagesDictionary.isEmpty()) {
            String xitiJson = loadJSONFromAsset(application, "xiti_pages.json");
            Gson gson = new Gson();
            PagesDictionary parsedPages = gson.fromJson(xitiJson, PagesDictionary.class);
            // A null result, for example when the asset could not be read and Gson received null,
            // leaves the empty map in place, so the next constructor call tries again.
            if (parsedPages != null) {
                xitiPagesDictionary = parsedPages;
            }
        }
    }

    private void initializeXitiClicksDictionary(Application application) {
        if (xitiClickDictionary.isEmpty()) {
            String xitiJson = loadJSONFromAsset(application, "xiti_clics.json");
            Gson gson = new Gson();
            ClickDictionary parsedClicks = gson.fromJson(xitiJson, ClickDictionary.class);
            if (parsedClicks != null) {
                xitiClickDictionary = parsedClicks;
            }
        }
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8; on
     * IOException it logs the error and returns null.
     */
    private String loadJSONFromAsset(Application application, String filename) {
        String json = null;
        try {
            InputStream is = application.getApplicationContext().getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            Crashlytics.logException(new InitializationFailedThrowable("Error loading datalayer assets:" + filename, ex));
            return null;
        }
        return json;
    }

    /**
     * The subclasses give Gson a concrete type that carries the value type, so each JSON object
     * property becomes an event-name key mapped to a parsed model.
     */
    private static class PagesDictionary extends HashMap<String, XitiModel> {

    }

    private static class ClickDictionary extends HashMap<String, XitiClickModel> {

    }
}

/*
 * Gson deserializer that takes the "d" member of a JSON object and parses it into the requested
 * type. When keyCache is non-empty, it first saves that member's JSON text through CacheHandler.
 */
package com.zalsafen.lantevex.core.base.repository.datasource.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;

import java.lang.reflect.Type;

public class DeserializerObjectResponse<T> implements JsonDeserializer<T> {

    private String keyCache;
    private Context context;

    public DeserializerObjectResponse(Context context, String keyCache) {
        this.context = context;
        this.keyCache = keyCache;
    }

    @Override
    public T deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        // getAsJsonObject throws if the element is not an object, and a missing "d" leaves content
        // null.
        JsonElement content = je.getAsJsonObject().get("d");
        // A null or empty key skips caching, which is what createAdapter relies on when it passes
        // "".
        if (keyCache != null && !keyCache.equals("")) {
            CacheHandler.getInstance().saveInCache(content.toString(), keyCache, context);
        }
        // A new Gson without this adapter is used, so parsing content does not re-enter this
        // deserializer.
        return new Gson().fromJson(content, type);
    }
}

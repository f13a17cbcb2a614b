/*
 * Room type converters that store a Map<String, String> as JSON text using one shared Gson
 * instance. Reading falls back to an empty map whenever the text fails the emptiness check or is
 * not valid JSON.
 */
package com.oblera.domain.messaging.database.typeconverter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;
import com.oblera.domain.messaging.utils.ObjectsUtilsKt;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MapTypeConverter {
	private static final Gson GSON = new GsonBuilder().create();

    @TypeConverter
    public static Map<String, String> mapFromString(String mapString) {
        if (MessagingExtensionsKt.isNotEmpty(mapString)) {
            // The anonymous TypeToken subclass keeps the generic type Map<String, String>, which
            // would otherwise be lost to erasure, so Gson builds a map with String values.
            final Type type = new TypeToken<Map<String, String>>(){}.getType();
            try {
                return GSON.fromJson(mapString, type);
            } catch (JsonSyntaxException ignore) {}
        }
        // Reached for text that fails the isNotEmpty check or for malformed JSON, whose parse
        // error is swallowed just above.
        return new HashMap<>();
    }

    @TypeConverter
    public static String stringFromMap(Map<String, String> stringMap) {
        // Writing goes through the orNull helper, which receives the map together with
        // GSON::toJson as its mapping.
        return ObjectsUtilsKt.orNull(stringMap, GSON::toJson);
    }
}

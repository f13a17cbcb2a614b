/*
 * Persists a form's entered values as one JSON string in the SharedPreferences file named by
 * formId. setFieldsValue serializes form.getFormValues with Gson, and clearFieldsValue writes an
 * empty object. getFieldsValue reads the string back into a map, using "{}" when nothing has been
 * stored. The file is chosen only by formId, never by the form argument.
 */
package com.oblera.formrepository.fieldsvalue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.repository.FieldsValueRepository;

import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Stores and fetches FieldsValue in SharedPreferences.
 */
public class FieldsValueSystemRepository implements FieldsValueRepository {
    private static final String FIELDS_VALUE = "fieldsValue";

    private final Gson gson = new Gson();

    private final String formId;
    private final Context context;

    public FieldsValueSystemRepository(String formId, Context context) {
        this.formId = formId;
        // Keeps the application context rather than the one passed in.
        this.context = context.getApplicationContext();
    }

    @NotNull
    @Override
    public Single<Map<String, Object>> getFieldsValue(@NonNull @NotNull Form form) {
        // Deferred with fromCallable, so preferences are read on each subscription rather than
        // when this method is called.
        return Single.fromCallable(this::getResource);
    }

    @NotNull
    @Override
    public Single<Boolean> setFieldsValue(@NotNull Form form) {
        // The write happens as soon as this method is called, not on subscription; the returned
        // Single only emits true.
        setResource(gson.toJson(form.getFormValues()));
        return Single.fromCallable(() -> true);
    }

    @NotNull
    @Override
    public Single<Boolean> clearFieldsValue(@NotNull Form form) {
        // Stores "{}", so a later read gives an empty map rather than the fallback.
        setResource(gson.toJson(Collections.emptyMap()));
        return Single.fromCallable(() -> true);
    }

    private void setResource(String json) {
        SharedPreferences preferences = context.getSharedPreferences(formId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(FIELDS_VALUE, json);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting a result.
        editor.apply();
    }

    private Map<String, Object> getResource() {
        SharedPreferences preferences = context.getSharedPreferences(formId, Context.MODE_PRIVATE);
        // Parsed with a Map<String, String> type token even though the method returns Map<String,
        // Object>, so values come back as strings.
        return gson.fromJson(preferences.getString(FIELDS_VALUE, "{}"),
                new TypeToken<Map<String, String>>() {
                }.getType());
    }
}

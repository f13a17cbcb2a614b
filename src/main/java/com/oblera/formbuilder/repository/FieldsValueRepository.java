/*
 * Declares asynchronous storage for a form's field values. It reads them as a map keyed by string,
 * saves them and clears saved values, each result delivered through a Single.
 */
package com.oblera.formbuilder.repository;

import androidx.annotation.NonNull;

import com.oblera.formbuilder.entities.Form;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

public interface FieldsValueRepository {
    @NonNull
    Single<Map<String, Object>> getFieldsValue(@NonNull Form form);

    @NonNull
    Single<Boolean> setFieldsValue(@NonNull Form form);

    /**
     * Clears values of fields set with {@link #setFieldsValue}
     */
    @NonNull
    Single<Boolean> clearFieldsValue(@NonNull Form form);
}

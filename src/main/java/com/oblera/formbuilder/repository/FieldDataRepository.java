package com.oblera.formbuilder.repository;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldData;
import com.oblera.formbuilder.entities.Form;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Gives the remote data of a field (its options, label, ...) for the current values of the
 * fields it depends on.
 */
public interface FieldDataRepository {
    Single<FieldData> getFieldData(Form form, Field field, List<Field> dependOnFields);
}

/*
 * Use case that reads back the saved form field values, as a map from key to value, straight from
 * the FieldsValueRepository without changing them.
 */
package com.oblera.formbuilder.usecases;

import com.oblera.formbuilder.repository.FieldsValueRepository;

import java.util.Map;

import rx.Observable;

public class DoRescueFormStatus {

    private final FieldsValueRepository fieldsValueRepository;

    public DoRescueFormStatus(FieldsValueRepository fieldsValueRepository) {
        this.fieldsValueRepository = fieldsValueRepository;
    }

    public Observable<Map<String, String>> rescueFormStatus() {
        return fieldsValueRepository.getFieldsValue();
    }
}

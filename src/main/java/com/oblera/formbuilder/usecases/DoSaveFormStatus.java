package com.oblera.formbuilder.usecases;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.repository.FieldsValueRepository;

import io.reactivex.rxjava3.core.Single;

/**
 * Stores the values of a form's fields so that DoLoad can give them back, or clears them.
 */
public class DoSaveFormStatus {

    private final FieldsValueRepository fieldsValueRepository;

    public DoSaveFormStatus(FieldsValueRepository fieldsValueRepository) {
        this.fieldsValueRepository = fieldsValueRepository;
    }

    public Single<Boolean> saveFormStatus(Form form) {
        return fieldsValueRepository.setFieldsValue(form);
    }

    public Single<Boolean> clearFormStatus(Form form) {
        return fieldsValueRepository.clearFieldsValue(form);
    }
}

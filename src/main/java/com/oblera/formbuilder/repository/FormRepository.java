package com.oblera.formbuilder.repository;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.FormIdentifier;

import io.reactivex.rxjava3.core.Single;

/**
 * Gives the form that an identifier names.
 */
public interface FormRepository {
    Single<Form> getForm(FormIdentifier formIdentifier);
}

package com.oblera.formrepository.form;

import com.oblera.formbuilder.entities.FormIdentifier;
import com.oblera.formrepository.entities.FormResourceDto;

import io.reactivex.rxjava3.core.Single;

/**
 * One source of a form's JSON. FormHandlerRepository asks its sources in order and hands the
 * form that one of them gives to every source listed before it through populate.
 */
public interface FormDataSource {

    Single<FormResourceDto> getForm(FormIdentifier formIdentifier);

    void populate(FormResourceDto formResourceDto);
}

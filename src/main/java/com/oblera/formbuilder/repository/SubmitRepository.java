package com.oblera.formbuilder.repository;

import com.oblera.formbuilder.entities.Form;

import io.reactivex.rxjava3.core.Single;

/**
 * Sends a checked form and gives the result of sending it.
 */
public interface SubmitRepository<T> {
    Single<T> submitForm(Form form);
}

/*
 * Validates a form and submits it through the SubmitRepository only when it has no errors,
 * returning whatever result type the repository produces. Validation runs when execute is called,
 * not on subscription.
 */
package com.oblera.formbuilder.usecases;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.exception.FieldsBadFilledException;
import com.oblera.formbuilder.repository.SubmitRepository;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

public class DoSubmit<T> {
    protected SubmitRepository<T> submitRepository;

    public DoSubmit(SubmitRepository<T> submitRepository) {
        this.submitRepository = submitRepository;
    }

    public Single<T> execute(final Form form) {
        // A validation failure skips the submit, and doOnError copies its error map onto the
        // fields before the error reaches the subscriber; other errors pass through unchanged.
        return checkFields(form)
                .flatMap(checkedForm -> submitRepository.submitForm(form))
                .doOnError(throwable -> onSubmitError(form, throwable));
    }

    protected Single<Form> checkFields(final Form form) {
        final Map<String, List<String>> errors = form.getErrors();

        if (errors.isEmpty()) {
            return Single.fromCallable(() -> form);
        }

        return Single.error(new FieldsBadFilledException(errors));
    }

    protected void onSubmitError(final Form form, final Throwable throwable) {
        if (throwable instanceof FieldsBadFilledException) {
            form.setErrorMessagesToFields(((FieldsBadFilledException) throwable).getErrors());
        }
    }
}

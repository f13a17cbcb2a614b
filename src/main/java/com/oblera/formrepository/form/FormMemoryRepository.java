/*
 * Keeps a single form resource in memory for maxTimeToUpdate milliseconds after populate.
 * formIdentifier is ignored, so every request gets the one cached form, or an error while the
 * cache is empty or stale.
 */
package com.oblera.formrepository.form;

import com.oblera.formbuilder.entities.FormIdentifier;
import com.oblera.formrepository.RepositoryException;
import com.oblera.formrepository.entities.FormResourceDto;

import io.reactivex.rxjava3.core.Single;

public class FormMemoryRepository implements FormDataSource {

    private final long maxTimeToUpdate;
    private long lastTimeFormUpdated = 0;
    private FormResourceDto cachedForm;

    public FormMemoryRepository(long maxTimeToUpdate) {
        this.maxTimeToUpdate = maxTimeToUpdate;
    }

    @Override
    public Single<FormResourceDto> getForm(FormIdentifier formIdentifier) {
        if (cachedForm != null && isValid(lastTimeFormUpdated)) {
            // The lambda reads the field when subscribed, so a populate between this call and
            // subscription changes what is emitted.
            return Single.fromCallable(() -> cachedForm);
        } else {
            return Single.error(new RepositoryException());
        }
    }

    @Override
    public void populate(FormResourceDto formResourceDto) {
        this.cachedForm = formResourceDto;
        this.lastTimeFormUpdated = System.currentTimeMillis();
    }

    private boolean isValid(long lastTimeFormUpdated) {
        // The limit is exclusive: a form populated at time 1000 with maxTimeToUpdate 500 is valid
        // up to 1499.
        return System.currentTimeMillis() < lastTimeFormUpdated + maxTimeToUpdate;
    }
}

/*
 * Gets a form from several data sources tried in the order they were passed, moving to the next
 * one whenever a source emits an error. Once a source returns a resource, every source ahead of it
 * is populated with that resource, and the result is mapped to a domain Form through FormMapper.
 */
package com.oblera.formrepository.form;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.FormIdentifier;
import com.oblera.formbuilder.repository.FormRepository;
import com.oblera.formrepository.RepositoryException;
import com.oblera.formrepository.entities.FormResourceDto;
import com.oblera.formrepository.form.mapper.FormMapper;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FormHandlerRepository implements FormRepository {

    private final List<FormDataSource> formDataSources;

    public FormHandlerRepository(FormDataSource... formDataSources) {
        // The copy fixes the priority order; index 0 is tried first.
        this.formDataSources = new ArrayList<>(Arrays.asList(formDataSources));
    }

    @Override
    public Single<Form> getForm(FormIdentifier formIdentifier) {
        return getForm(formIdentifier, formDataSources).map(
                formResourceDto -> FormMapper.map(formResourceDto.getFormDto(), formResourceDto.getId()));
    }

    /**
     * Recursion walks the list one source at a time. With [memory, disk, remote], if memory errors
     * and disk succeeds, memory is populated and the disk result is returned; an empty list gives
     * RepositoryException.
     */
    private Single<FormResourceDto> getForm(FormIdentifier formIdentifier, List<FormDataSource> dataSources) {
        if (dataSources.size() > 0) {
            final FormDataSource dataSource = dataSources.get(0);
            return dataSource.getForm(formIdentifier)
                    .map(formResourceDto -> {
                        populateForm(dataSource, formResourceDto);
                        return formResourceDto;
                    }).onErrorResumeNext(throwable -> {
                        // subList is a view over the same list; nothing is copied between steps.
                        final List<FormDataSource> remainingDataSources = dataSources.subList(1, dataSources.size());
                        return getForm(formIdentifier, remainingDataSources);
                    });
        } else {
            return Single.error(new RepositoryException());
        }
    }

    /**
     * Sources are matched by identity, and the loop stops at the one that served the resource, so
     * it and the sources after it are not written.
     */
    private void populateForm(FormDataSource formDataSourceFrom, FormResourceDto formResourceDto) {
        for (FormDataSource formDataSource : formDataSources) {
            if (formDataSourceFrom == formDataSource) {
                break;
            }
            formDataSource.populate(formResourceDto);
        }
    }
}

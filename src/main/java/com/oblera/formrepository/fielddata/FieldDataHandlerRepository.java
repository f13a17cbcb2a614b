/*
 * Combines several FieldDataRepository sources into one. getFieldData asks the first source, and
 * if it errors, retries with the rest of the list in order. Once every source has failed, it fails
 * with RepositoryException. When a source succeeds, its result is written into each
 * FieldDataPopulate source ahead of it, so a FieldDataMemoryRepository placed first gets filled by
 * a later source.
 */
package com.oblera.formrepository.fielddata;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldData;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.repository.FieldDataRepository;
import com.oblera.formrepository.RepositoryException;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Iterates over a list of repositories FieldDataRepository until one of them returns the field data
 */
public class FieldDataHandlerRepository implements FieldDataRepository {

    private final List<FieldDataRepository> fieldDataRepositories;

    /**
     * Creates a FieldDataHandlerRepository with a list of repositories FieldDataRepository to be able
     * to iterate over
     *
     * @param listRepositories repositories in the order they are queried
     */
    public FieldDataHandlerRepository(FieldDataRepository... listRepositories) {
        // Copies the varargs into a new list, so later writes to the caller's array cannot change
        // the query order.
        fieldDataRepositories = new ArrayList<>(Arrays.asList(listRepositories));
    }

    @Override
    public Single<FieldData> getFieldData(Form form, Field field, List<Field> dependOnFields) {
        return getRemoteFieldData(form, field, dependOnFields, fieldDataRepositories);
    }

    private Single<FieldData> getRemoteFieldData(final Form form, final Field field,
                                                 final List<Field> dependOnFields,
                                                 final List<FieldDataRepository> fieldDataRepositories) {
        if (fieldDataRepositories.size() > 0) {
            final FieldDataRepository fieldDataRepository = fieldDataRepositories.get(0);
            // An error from this source, or one thrown while populating in map, moves on to a
            // subList view without the head. For example, with [memory, remote], a cache miss on
            // memory falls through to remote.
            return fieldDataRepository.getFieldData(form, field, dependOnFields)
                    .map(formDtoValue -> {
                        propagateRemoteFieldData(fieldDataRepository, field, dependOnFields, formDtoValue);
                        return formDtoValue;
                    })
                    .onErrorResumeNext(error -> getRemoteFieldData(form, field, dependOnFields,
                            fieldDataRepositories.subList(1, fieldDataRepositories.size())));
        }
        // Reached when the list is empty, whether it started empty or every source has failed; the
        // earlier errors are not passed on.
        return Single.error(new RepositoryException());
    }

    /**
     * Populates the leading FieldDataPopulate repositories that come before the origin repository
     */
    private void propagateRemoteFieldData(FieldDataRepository origin, Field field, List<Field> dependOnFields, FieldData formDtoValue) {
        // Walks the full list from its start, not the current subList, and stops at the origin or
        // at the first source that is not FieldDataPopulate. For example, with [memory, disk,
        // remote] where disk cannot be populated, a hit on remote fills only memory.
        for (FieldDataRepository fieldDataRepository : fieldDataRepositories) {
            if (origin == fieldDataRepository || !(fieldDataRepository instanceof FieldDataPopulate)) {
                break;
            }
            ((FieldDataPopulate) fieldDataRepository).populate(field, dependOnFields,
                    formDtoValue);
        }
    }
}

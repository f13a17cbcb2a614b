/*
 * Loads the filter form definition from the local data source, maps it to a domain Form and wraps
 * the outcome in a Result instead of throwing.
 */
package com.fenlelia.lantevex.filters.data.repository

import com.fenlelia.android.forms.data.model.FormContainerDto
import com.fenlelia.android.forms.data.model.mapper.FormDtoDomainMapper
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.results.Result
import com.fenlelia.lantevex.filters.data.datasource.FiltersFormLocalDataSource
import com.fenlelia.lantevex.filters.domain.repository.FiltersFormRepository
import java.io.FileNotFoundException

class FiltersFormRepositoryImpl(
    private val filtersFormLocalDataSource: FiltersFormLocalDataSource,
    private val formDtoDomainMapper: FormDtoDomainMapper
) : FiltersFormRepository {

    /**
     * If load returns null, the result is an Error holding a FileNotFoundException. Any Throwable
     * raised while loading or mapping is caught and returned as an Error wrapping it.
     */
    override suspend fun getForm(): Result<Form, FormError> {
        return try {
            val form = filtersFormLocalDataSource.load()?.let { dto: FormContainerDto ->
                Result.Success(formDtoDomainMapper.map(dto.form))
            } ?: Result.Error(FormError(FileNotFoundException()))
            form
        } catch (someException: Throwable) {
            Result.Error(FormError(someException))
        }
    }
}

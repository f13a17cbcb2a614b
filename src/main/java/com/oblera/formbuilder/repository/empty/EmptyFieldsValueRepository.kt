/*
 * A no-op fields-value repository: nothing is stored, so every call completes immediately with a
 * fixed result.
 */
package com.oblera.formbuilder.repository.empty

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.FieldsValueRepository
import io.reactivex.rxjava3.core.Single

class EmptyFieldsValueRepository : FieldsValueRepository{
    override fun getFieldsValue(form: Form): Single<Map<String, Any>> {
       return Single.just(emptyMap())
    }

    /**
     * Reports success while discarding the values; a later read still emits an empty map.
     */
    override fun setFieldsValue(form: Form): Single<Boolean> {
        return Single.just(true)
    }

    override fun clearFieldsValue(form: Form): Single<Boolean> {
        return Single.just(true)
    }
}

/*
 * Gets a form field's data by sending the current values of the fields it depends on, along with
 * the field and form ids, to the field-rules endpoint and mapping the reply with RulesMapper. The
 * work runs in a coroutine and is exposed as an RxJava Single.
 */
package com.zalsafen.lantevex.pta.insert.formbuilder.data.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldData
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.FieldDataRepository
import com.oblera.formrepository.form.mapper.RulesMapper
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class PtaFieldDataApiClient(
    private val ptaFieldDataInterface: PtaFieldDataInterface
) : FieldDataRepository {

    override fun getFieldData(
        form: Form,
        field: Field,
        dependentFields: List<Field>
    ): Single<FieldData> = rxSingle {
        val fieldValues = getDependentFields(dependentFields)
        val response = ptaFieldDataInterface.getFieldData(field.id, fieldValues, form.id)
        RulesMapper.map(response.getOrThrow())
    }

    /**
     * Each field's id is used as the key; if two fields share an id, the later field's value wins.
     */
    private fun getDependentFields(dependentFields: List<Field>): Map<String, String> =
        dependentFields.associate { it.id to it.value }
}

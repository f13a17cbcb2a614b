/*
 * Loads a form from FormRepository and, when values are available, writes them into its fields
 * through DoSetFieldValue. One path takes values from the optional FieldsValueRepository and the
 * other takes a caller-supplied map. Both end in loadStatusForm, which changes the loaded Form in
 * place and emits that same instance.
 */
package com.oblera.formbuilder.usecases

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.entities.LocationMap
import com.oblera.formbuilder.entities.MapField
import com.oblera.formbuilder.repository.FieldsValueRepository
import com.oblera.formbuilder.repository.FormRepository

import io.reactivex.rxjava3.core.Single

class DoLoad(
  private val formRepository: FormRepository,
  private val doSetFieldValue: DoSetFieldValue,
  private val fieldsValueRepository: FieldsValueRepository? = null
) {

  /**
   * Without a values repository the form is emitted as loaded; with one, the value lookup waits on
   * getForm's result through flatMap.
   */
  fun execute(formIdentifier: FormIdentifier): Single<Form> =
    fieldsValueRepository?.let { fieldsValuesRepository ->
      formRepository.getForm(formIdentifier)
          .flatMap { form ->
            this.getFieldsValuesAndLoadForm(fieldsValuesRepository, form)
          }
    } ?: formRepository.getForm(formIdentifier)

  private fun getFieldsValuesAndLoadForm(
    fieldsValueRepository: FieldsValueRepository,
    form: Form
  ): Single<Form> =
    fieldsValueRepository.getFieldsValue(form)
        .map { fieldValues -> this.loadStatusForm(form, fieldValues) }

  /**
   * A Map<String, String> passes as the Map<String, Any> parameter because Map is covariant in its
   * value type.
   */
  fun execute(formIdentifier: FormIdentifier, fieldsValues: Map<String, String>): Single<Form> =
    formRepository.getForm(formIdentifier).map { form ->
      this.loadStatusForm(
          form,
          fieldsValues
      )
    }

  private fun loadStatusForm(form: Form, fieldsValues: Map<String, Any>): Form {
    // Fields whose id is missing from the map are left untouched.
    form.allFields.forEach { field ->
      if (fieldsValues.containsKey(field.id)) {
        // The run block below is reached when this chain yields null, which includes every
        // non-String value.
        fieldsValues[field.id]
            .let { value -> if (value is String) value else null }
            ?.let { value ->
              doSetFieldValue.setFieldValue(form, field, value)
            } ?: run {
          if (field is MapField) {
            // blockingGet holds the thread running this map step until the LocationMap write
            // completes.
            fieldsValues[field.id]
                .let { value -> if (value is LocationMap) value else null }
                ?.let { value ->
                  doSetFieldValue.setFieldValue(form, field, value).blockingGet()
                }
          }
        }
      }
    }
    // The same Form instance that was passed in is returned.
    return form
  }
}

/*
 * Keeps a form's fields and rules and rebuilds an id-keyed field map from fields.allChildren() on
 * every read. Values and errors are derived from that map on each access, and
 * setErrorMessagesToFields writes messages back into the matching fields.
 */
package com.oblera.formbuilder.entities

import com.oblera.formbuilder.extension.allChildren
import java.io.Serializable

/**
 * A Form contains a list of [Field]s, a list of [rules] and an action label.
 */
class Form(
  val id: String,
  val resourceId: String,
  val type: String,
  val label: String,
  val fields: List<Field>,
  val rules: List<Rule>,
  val actionLabel: String,
) : Serializable {
  var currentPage: String = ""
  var currentField: String = ""

  /**
   * When two fields share an id, the last one wins, because associateBy overwrites earlier
   * entries.
   */
  val fieldsMap: Map<String, Field>
    get() = fields.allChildren().associateBy { it.id }
  val allFields: List<Field>
    get() = fieldsMap.values.toList()

  val formValues: Map<String, String>
    get() = fieldsMap.mapValues { (_, field) -> field.value }

  val errors: Map<String, List<String>>
    get() {
      val commonErrors = fieldsMap.mapValues { (_, field) -> field.checkConstraints() }
      // Fields whose checks return no messages are dropped, so an empty map means no errors.
      val errorsWithValues = commonErrors.filter { (_, errors) ->
        errors.isNotEmpty()
      }
      return errorsWithValues
    }

  fun setErrorMessagesToFields(errorMessages: Map<String, List<String>>) {
    // Ids missing from fieldsMap are skipped.
    errorMessages.forEach { (fieldId, fieldsErrors) ->
      fieldsMap[fieldId]?.errorMessages = fieldsErrors
    }
  }

  fun getFieldRule(field: Field): Rule? = rules.firstOrNull { it.field == field }
}

package com.oblera.formbuilder.entities.operation

import com.oblera.formbuilder.entities.Field
import java.io.Serializable

/**
 * One condition of a rule's clause on a field's value. A clause holds when all its operations do.
 */
interface Operation : Serializable {

    /** The field whose value the operation tests. */
    val field: Field

    /**
     * Tests the field; changedFieldId is the id of the field that has just changed, or "" when a
     * rule is re-run without a change.
     */
    fun execute(changedFieldId: String): Boolean

    /** The id of [field]. */
    fun getId(): String
}

/*
 * Holds the two optional answers, reason and whenQuestion, read from JSON by Gson. Two instances
 * are equal when both answers match, and null counts as a value.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

class QualifyingQuestionsDto(
    @SerializedName("reason")
    private val reason: String?,
    @SerializedName("whenQuestion")
    private val whenQuestion: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is QualifyingQuestionsDto) return false

        if (reason != other.reason) return false
        if (whenQuestion != other.whenQuestion) return false

        return true
    }

    override fun hashCode(): Int {
        // A null answer adds 0. So reason=null and whenQuestion="x" hashes as 31 times 0 plus the
        // hash of "x".
        var result = reason?.hashCode() ?: 0
        result = 31 * result + (whenQuestion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QualifyingQuestionsDto(reason=$reason, whenQuestion=$whenQuestion)"
    }
}

/*
 * Flattens the DTO rules map, keyed by target field id, into one list of domain Rules with one
 * Rule per RuleDto. Each Rule gets its conditions and its effect from the RuleDto extension
 * functions, and has no remote part; an empty map gives an empty list.
 */
package com.fenlelia.android.forms.data.model.mapper

import com.fenlelia.android.forms.data.model.RuleDto
import com.fenlelia.android.forms.domain.rule.Rule

class RulesDtoDomainMapper(private val validationsMapper: ValidationsMapper) {

    fun map(rules: Map<String, List<RuleDto>>) =
        rules.map { (targetNode, ruleDtos) ->
            ruleDtos.map {
                Rule<Any, Any>(
                    fieldId = targetNode,
                    conditions = it.mapConditions(),
                    effect = it.mapEffect(validationsMapper),
                    remote = null
                )
            }
        }.flatten()
}

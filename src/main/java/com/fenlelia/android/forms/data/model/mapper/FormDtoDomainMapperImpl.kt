/*
 * Converts a FormDto into a domain Form, picking a single-page or a stepped form from its type
 * string. Both paths map the DTO's fields through the fields mapper and its rules through the
 * rules mapper. They then append fieldset rules computed from the mapped fields, so DTO rules come
 * first in the list and fieldset rules after.
 */
package com.fenlelia.android.forms.data.model.mapper

import com.fenlelia.android.forms.data.model.FormDto
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.model.Step

class FormDtoDomainMapperImpl(
    private val fieldsDtoDomainMapper: FieldsDtoDomainMapper,
    private val rulesDtoDomainMapper: RulesDtoDomainMapper
) : FormDtoDomainMapper {

    /**
     * Type matching is exact: only "group" and "step" are accepted, and anything else, such as
     * "Group", throws IllegalStateException.
     */
    override fun map(formDto: FormDto): Form =
        when (formDto.type) {
            "group" -> {
                formDto.mapSingleForm()
            }
            "step" -> {
                formDto.mapStepsForm()
            }
            else -> {
                error("Unrecognised form type: ${formDto.type}")
            }
        }

    private fun FormDto.mapSingleForm(): Form.Single {
        val fields = fieldsDtoDomainMapper.mapFields(fields)
        val rulesMap = rules ?: emptyMap()
        val actionLabel = actionLabel.orEmpty()

        return Form.Single(
            id = id,
            "",
            type = type,
            label = label,
            fields = fields,
            rules = rulesDtoDomainMapper.map(rulesMap) + fieldsDtoDomainMapper.mapFieldsetRules(fields),
            actionLabel = actionLabel
        )
    }

    private fun FormDto.mapStepsForm(): Form.Steps {
        val steps = fieldsDtoDomainMapper.mapSteps(fields)
        val rulesMap = rules ?: emptyMap()
        val rules = rulesDtoDomainMapper.map(rulesMap)
        // Fieldset rules are computed from the fields of every step flattened into one list, not
        // step by step.
        val fields = steps.flatMap(Step::fields)
        return Form.Steps(
            id = id,
            "",
            type = type,
            label = label,
            steps = steps,
            rules = rules + fieldsDtoDomainMapper.mapFieldsetRules(fields),
            actionLabel = actionLabel.orEmpty()
        )
    }
}

/*
 * Converts raw form field DTOs into typed domain fields, step groups and parent-visibility rules.
 * mapField builds one Field by dispatching on the type from fieldTypeMapper, turning the raw
 * string value into a typed value and choosing the validations to map. mapFields and mapSteps call
 * mapField while walking the DTO list. mapFieldsetRules then takes the already mapped fields and
 * links each child to its fieldset through fieldSetParentId. The class keeps no state of its own
 * beyond the two injected mappers.
 */
package com.fenlelia.android.forms.data.model.mapper

import com.fenlelia.android.forms.data.model.FieldDto
import com.fenlelia.android.forms.domain.condition.IsHiddenCondition
import com.fenlelia.android.forms.domain.condition.IsVisibleCondition
import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.FieldType
import com.fenlelia.android.forms.domain.model.Step
import com.fenlelia.android.forms.domain.rule.Rule
import com.fenlelia.android.forms.view.model.LocationMap

class FieldsDtoDomainMapper(
    private val fieldTypeMapper: FieldTypeMapper,
    private val validationsMapper: ValidationsMapper,
) {

    /**
     * Flattens one level: each fieldset is followed straight away by its children, and only those
     * children carry a fieldSetParentId. A fieldset nested inside another is added as a field, but
     * its own children are not added, because children go through mapField and not through
     * mapFields again.
     */
    fun mapFields(fields: List<FieldDto>): List<Field<Any>> =
        buildList {
            fields.forEach { fieldDto ->
                val field = mapField(fieldDto = fieldDto)
                add(field)

                if (field.type == FieldType.FieldSet) {
                    // A fieldset without a fields list throws IllegalStateException from
                    // checkNotNull. An empty list is accepted and adds nothing.
                    addAll(
                        checkNotNull(fieldDto.fields) { "FieldSet: must have a list of fields" }.map { innerFieldDto ->
                            mapField(
                                fieldSetParent = fieldDto,
                                fieldDto = innerFieldDto,
                            )
                        },
                    )
                }
            }
        }

    /**
     * Only top-level DTOs whose raw type is "fieldset" and whose display is "step" become steps;
     * every other DTO is skipped here. The check reads the raw strings, not the result of
     * fieldTypeMapper.
     */
    fun mapSteps(fields: List<FieldDto>): List<Step> =
        buildList {
            fields.forEach { fieldDto ->
                if (fieldDto.type == "fieldset" && fieldDto.display == "step") {
                    add(
                        element = Step(
                            id = fieldDto.id,
                            label = fieldDto.label.orEmpty(),
                            fields = buildList {
                                // The step's own fieldset comes first, with no parent id. Its
                                // children go through mapFields as top-level fields, so they get
                                // no parent id pointing at the step. Example: step S with [A,
                                // fieldset B with [C]] gives [S, A, B, C], and only C has a parent
                                // id (B).
                                add(mapField(fieldDto = fieldDto))
                                // Unlike mapFields, a step with a null fields list does not throw
                                // and yields only the step field.
                                addAll(mapFields(fields = fieldDto.fields.orEmpty()))
                            },
                        ),
                    )
                }
            }
        }

    private fun mapField(
        fieldSetParent: FieldDto? = null,
        fieldDto: FieldDto,
    ): Field<Any> {
        // FieldType is generic, so the mapped type is widened to FieldType. Each branch below
        // builds a value matching its type.
        @Suppress("UNCHECKED_CAST")
        val fieldType: FieldType = fieldTypeMapper.map(fieldDto)

        // The branches differ only in how the raw value, items and validations are derived. The
        // result is cast back to Field<Any> so callers get one uniform type.
        @Suppress("UNCHECKED_CAST")
        return when (fieldType) {
            // datalist becomes a map from value to text; with duplicate values, associate keeps
            // the text of the last entry.
            FieldType.Picker -> Field(
                id = fieldDto.id,
                fieldSetParentId = fieldSetParent?.id,
                type = fieldType,
                display = fieldDto.display,
                label = fieldDto.label.orEmpty(),
                hint = fieldDto.hint.orEmpty(),
                value = fieldDto.value,
                items = fieldDto.datalist?.associate { it.value to it.text }.orEmpty(),
                hidden = isHidden(fieldSetParent, fieldDto),
                disabled = fieldDto.disabled ?: false,
                required = fieldDto.required ?: false,
                isLoading = false,
                validations = validationsMapper.mapPicker(fieldDto.constraints.orEmpty()),
            )
            // Same mapping as Picker, including picker validations; the value stays the raw
            // string.
            FieldType.MultiPicker -> Field(
                id = fieldDto.id,
                fieldSetParentId = fieldSetParent?.id,
                type = fieldType,
                display = fieldDto.display,
                label = fieldDto.label.orEmpty(),
                hint = fieldDto.hint.orEmpty(),
                value = fieldDto.value,
                items = fieldDto.datalist?.associate { it.value to it.text }.orEmpty(),
                hidden = isHidden(fieldSetParent, fieldDto),
                disabled = fieldDto.disabled ?: false,
                required = fieldDto.required ?: false,
                isLoading = false,
                validations = validationsMapper.mapPicker(fieldDto.constraints.orEmpty()),
            )
            // The value is true only for text equal to "true", ignoring case; anything else gives
            // false.
            FieldType.Switch -> Field(
                id = fieldDto.id,
                fieldSetParentId = fieldSetParent?.id,
                type = fieldType,
                display = fieldDto.display,
                label = fieldDto.label.orEmpty(),
                hint = fieldDto.hint.orEmpty(),
                value = fieldDto.value.toBoolean(),
                items = emptyMap(),
                hidden = isHidden(fieldSetParent, fieldDto),
                disabled = fieldDto.disabled ?: false,
                required = fieldDto.required ?: false,
                isLoading = false,
                validations = emptyList(),
            )
            // A value that is absent or not an integer becomes null, e.g. "12" gives 12 and "12.5"
            // gives null.
            FieldType.Numeric -> Field(
                id = fieldDto.id,
                fieldSetParentId = fieldSetParent?.id,
                type = fieldType,
                display = fieldDto.display,
                label = fieldDto.label.orEmpty(),
                hint = fieldDto.hint.orEmpty(),
                value = fieldDto.value?.toIntOrNull(),
                items = emptyMap(),
                hidden = isHidden(fieldSetParent, fieldDto),
                disabled = fieldDto.disabled ?: false,
                required = fieldDto.required ?: false,
                isLoading = false,
                validations = validationsMapper.mapNumeric(fieldDto.constraints.orEmpty()),
            )
            // The value is expected as "start,end", e.g. "3,7" gives (3, 7).
            FieldType.Range -> Field(
                id = fieldDto.id,
                fieldSetParentId = fieldSetParent?.id,
                type = fieldType,
                display = fieldDto.display,
                label = fieldDto.label.orEmpty(),
                hint = fieldDto.hint.orEmpty(),
                value = fieldDto.value?.let {
                    // Destructuring needs at least two comma-separated parts; parts after the
                    // second are ignored, so "1,2,3" gives (1, 2).
                    val (start, end) = it.split(",")
                    getRange(start = start, end = end)
                },
                items = fieldDto.datalist?.filter { it.value.toIntOrNull() != null }?.associate {
                    // Only datalist entries whose value parses as an Int are kept, e.g. "5" maps
                    // to 5 and "five" is dropped.
                    it.value.toInt() to it.text
                }.orEmpty(),
                hidden = isHidden(fieldSetParent, fieldDto),
                disabled = fieldDto.disabled ?: false,
                required = fieldDto.required ?: false,
                isLoading = false,
                validations = emptyList(),
            )
            // The display is set to empty whatever the DTO says. The value is parsed from
            // "latitude,longitude" by locationMap.
            FieldType.Map -> Field(
                id = fieldDto.id,
                fieldSetParentId = fieldSetParent?.id,
                type = fieldType,
                display = "",
                label = fieldDto.label.orEmpty(),
                hint = fieldDto.hint.orEmpty(),
                value = locationMap(fieldDto),
                items = emptyMap(),
                hidden = isHidden(fieldSetParent, fieldDto),
                disabled = fieldDto.disabled ?: false,
                required = fieldDto.required ?: false,
                isLoading = false,
                validations = validationsMapper.mapMap(fieldDto.constraints.orEmpty()),
            )
            // A fieldset carries no value, hint or items and is never disabled or required. Its
            // hidden flag still combines with its parent's flag.
            FieldType.FieldSet -> Field(
                id = fieldDto.id,
                fieldSetParentId = fieldSetParent?.id,
                type = fieldType,
                display = "",
                label = fieldDto.label.orEmpty(),
                hint = "",
                value = null,
                items = emptyMap(),
                hidden = isHidden(fieldSetParent, fieldDto),
                disabled = false,
                required = false,
                isLoading = false,
            )
            is FieldType.Text -> Field(
                id = fieldDto.id,
                fieldSetParentId = fieldSetParent?.id,
                type = fieldType,
                display = fieldDto.display,
                label = fieldDto.label.orEmpty(),
                hint = fieldDto.hint.orEmpty(),
                value = fieldDto.value,
                items = emptyMap(),
                hidden = isHidden(fieldSetParent, fieldDto),
                disabled = fieldDto.disabled ?: false,
                required = fieldDto.required ?: false,
                isLoading = false,
                validations = validationsMapper.mapText(fieldDto.constraints.orEmpty()),
            )
            is FieldType.Custom -> Field(
                id = fieldDto.id,
                fieldSetParentId = fieldSetParent?.id,
                type = fieldType,
                display = fieldDto.display,
                label = fieldDto.label.orEmpty(),
                hint = fieldDto.hint.orEmpty(),
                value = fieldDto.value,
                items = emptyMap(),
                hidden = isHidden(fieldSetParent, fieldDto),
                disabled = fieldDto.disabled ?: false,
                required = fieldDto.required ?: false,
                isLoading = false,
                validations = validationsMapper.mapCustom(fieldDto.constraints.orEmpty()),
            )
        } as Field<Any>
    }

    /**
     * A null flag counts as not hidden, so a field is hidden when its own flag or its parent's
     * flag is true.
     */
    private fun isHidden(fieldSetParent: FieldDto?, fieldDto: FieldDto): Boolean {
        return (fieldSetParent?.hidden == true) || (fieldDto.hidden == true)
    }

    private fun locationMap(fieldDto: FieldDto): LocationMap? {
        return fieldDto.value?.let { value ->
            val (latitude, longitude) = value.split(",")
            LocationMap(
                latitude = latitude.toDouble(),
                longitude = longitude.toDouble(),
            )
        }
    }

    /**
     * Both ends must parse as integers, otherwise the whole range is null. For example, "3" and
     * "x" give null rather than a half range.
     */
    private fun getRange(start: String, end: String): Pair<Int, Int>? {
        val startInt = start.toIntOrNull()
        val endInt = end.toIntOrNull()

        return if (startInt != null && endInt != null) {
            startInt to endInt
        } else {
            null
        }
    }

    /**
     * For each child of a fieldset, this builds two rules on the child: hide it while the parent
     * is hidden, and show it while the parent is visible.
     */
    @Suppress("UNCHECKED_CAST")
    fun mapFieldsetRules(fieldList: List<Field<*>>): List<Rule<Any, Any>> {
        // Fields without a parent id, which includes every top-level field, get no rules.
        val groupedFields = fieldList.filter { it.fieldSetParentId != null }
        return buildList {
            groupedFields.forEach { childField ->
                val rule1 = Rule(
                    fieldId = childField.id,
                    conditions = listOf(IsHiddenCondition(childField.fieldSetParentId!!)),
                    effect = { field -> (field as Field<Any>).copy(hidden = true) },
                    remote = null,
                )
                val rule2 = Rule(
                    fieldId = childField.id,
                    conditions = listOf(IsVisibleCondition(childField.fieldSetParentId)),
                    effect = { field -> (field as Field<Any>).copy(hidden = false) },
                    remote = null,
                )
                // The hide rule is added before the show rule, so N child fields give 2N rules.
                addAll(listOf(rule1, rule2))
            }
        }
    }
}

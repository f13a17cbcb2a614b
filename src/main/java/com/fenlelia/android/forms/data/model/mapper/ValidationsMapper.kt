/*
 * Converts constraint DTOs into typed domain validations, with one method for each kind of field
 * and a different set of accepted keys in each. Every method skips constraints whose property map
 * is null and reads only the first entry of each remaining map as key and argument. It throws
 * IllegalStateException on a key it does not accept.
 */
package com.fenlelia.android.forms.data.model.mapper

import com.fenlelia.android.forms.data.model.ConstraintDto
import com.fenlelia.android.forms.domain.validation.Max
import com.fenlelia.android.forms.domain.validation.MaxLength
import com.fenlelia.android.forms.domain.validation.MaxSize
import com.fenlelia.android.forms.domain.validation.Min
import com.fenlelia.android.forms.domain.validation.MinLength
import com.fenlelia.android.forms.domain.validation.NotNull
import com.fenlelia.android.forms.domain.validation.Numeric
import com.fenlelia.android.forms.domain.validation.Pattern
import com.fenlelia.android.forms.domain.validation.Validation
import com.fenlelia.android.forms.view.model.LocationMap

class ValidationsMapper {

    /**
     * Text fields accept notnull, maxlength, minlength and pattern.
     */
    fun mapText(constraints: List<ConstraintDto>): List<Validation<String>> =
        constraints
            .filter { it.property != null }
            .map {
                // Any further entries in the same property map are ignored. An empty map throws
                // NoSuchElementException, and a non-integer length such as "abc" throws
                // NumberFormatException.
                val validation = it.property!!.entries.first()
                when (val key = validation.key) {
                    "notnull" -> NotNull(it.message)
                    "maxlength" -> MaxLength(validation.value.toInt(), it.message)
                    "minlength" -> MinLength(validation.value.toInt(), it.message)
                    "pattern" -> Pattern(validation.value, it.message)
                    else -> error("No constraint supported: $key")
                }
            }

    fun mapPicker(constraints: List<ConstraintDto>): List<Validation<String>> =
        constraints
            .filter { it.property != null }
            .map {
                // The pattern argument comes from a second lookup by key, which reads the first
                // entry's value again because that entry's key is "pattern".
                val key = it.property!!.entries.first().key
                when (key) {
                    "notnull" -> NotNull(it.message)
                    "pattern" -> Pattern(it.property!!["pattern"]!!, it.message)
                    else -> error("No constraint supported: $key")
                }
            }

    /**
     * Numeric fields accept the widest set of keys. Min and max convert their bound with toInt, so
     * "5" gives Min(5) and "5.0" throws NumberFormatException.
     */
    fun mapNumeric(constraints: List<ConstraintDto>): List<Validation<Int>> =
        constraints
            .filter { it.property != null }
            .map {
                val validation = it.property!!.entries.first()
                when (val key = validation.key) {
                    "notnull" -> NotNull(it.message)
                    "pattern" -> Pattern(validation.value, it.message)
                    "numeric" -> Numeric(it.message)
                    "min" -> Min(validation.value.toInt(), it.message)
                    "max" -> Max(validation.value.toInt(), it.message)
                    else -> error("No constraint supported: $key")
                }
            }

    /**
     * Custom fields accept only maxsize, so {"maxsize": "3"} gives MaxSize(3, message) while
     * notnull throws here even though text fields accept it.
     */
    fun mapCustom(constraints: List<ConstraintDto>): List<Validation<String>> =
        constraints
            .filter { it.property != null }
            .map {
                val validation = it.property!!.entries.first()
                when (val key = validation.key) {
                    "maxsize" -> MaxSize(validation.value.toInt(), it.message)
                    else -> error("No constraint supported: $key")
                }
            }

    /**
     * Location map fields accept only notnull.
     */
    fun mapMap(constraints: List<ConstraintDto>): List<Validation<LocationMap>> =
        constraints
            .filter { it.property != null }
            .map {
                val key = it.property!!.entries.first().key
                when (key) {
                    "notnull" -> NotNull(it.message)
                    else -> error("No constraint supported: $key")
                }
            }
}

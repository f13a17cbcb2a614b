/*
 * Reduces a response to its extras list; the echoed imageUrl is dropped.
 */
package com.fenlelia.lantevex.drafts.data.mapper

import com.fenlelia.lantevex.drafts.data.dto.AutofillDto

class AutofillDtoDomainMapper {

    fun fromDtoToDomain(dto: AutofillDto): List<String> {
        return dto.extras
    }
}

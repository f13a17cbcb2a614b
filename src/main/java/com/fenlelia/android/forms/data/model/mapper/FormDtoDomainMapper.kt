/*
 * Contract for turning a whole form DTO into a domain Form.
 */
package com.fenlelia.android.forms.data.model.mapper

import com.fenlelia.android.forms.data.model.FormDto
import com.fenlelia.android.forms.domain.model.Form

interface FormDtoDomainMapper {

    fun map(formDto: FormDto): Form
}

/*
 * Base class for form field models, each identified by a string id.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

import androidx.compose.runtime.Immutable

@Immutable
open class FieldUiModel(
    open val id: String,
)

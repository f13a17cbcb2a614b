/*
 * Turns a JSON string into a FormContainerDto wrapping the form.
 */
package com.fenlelia.android.forms.data.repository

import com.fenlelia.android.forms.data.model.FormContainerDto

interface JsonParser {
    fun parse(json: String): FormContainerDto
}

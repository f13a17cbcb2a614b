/*
 * Pairs a street name with an optional number that is kept as text.
 */
package com.fenlelia.android.forms.view.model

data class Street(
    val name: String,
    val number: String?
)

/*
 * Gives text fields a FieldScope whose value is a nullable String.
 */
package com.fenlelia.android.forms.domain

@FormDslScope
class TextFieldScope : FieldScope<String?>()

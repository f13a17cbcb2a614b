/*
 * Wraps a plain string as a FormIdentifier, so data-class equality compares stringId.
 */
package com.oblera.formbuilder.entities

data class StringFormIdentifier(val stringId: String) : FormIdentifier

package com.oblera.formbuilder.entities

/**
 * A form that is not tied to a stored resource: the blank form.
 */
object EmptyFormIdentifier : FormIdentifier

package com.oblera.formbuilder.entities

/**
 * Names the form a [com.oblera.formbuilder.repository.FormRepository] loads: the id of a stored
 * resource ([StringFormIdentifier]) or none ([EmptyFormIdentifier]).
 */
interface FormIdentifier

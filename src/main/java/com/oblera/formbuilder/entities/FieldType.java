package com.oblera.formbuilder.entities;

/**
 * The kinds of field a form holds. FieldMapper reads the upper-cased "type" of a field's JSON as
 * one of these names.
 */
public enum FieldType {
    TEXT,
    NUMERIC,
    SWITCH,
    PICKER,
    MULTIPICKER,
    RANGE,
    MAP,
    FIELDSET,
    IMAGES
}

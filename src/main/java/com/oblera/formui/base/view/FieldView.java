package com.oblera.formui.base.view;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.presenters.FieldActions;

/**
 * A view that shows one field of a form. FieldsAdapter binds each field to its view, which then
 * reports the user's changes through the field actions.
 */
public interface FieldView {

    void bindField(Field field, FieldActions fieldActions);
}

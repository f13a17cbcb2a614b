/*
 * A contract that maps a field to an int and registers further selectors.
 */
package com.oblera.formui.base.adapter;

import com.oblera.formbuilder.entities.Field;

import org.jetbrains.annotations.NotNull;

public interface FieldViewSelector {

    int get(Field field);

    void addFieldViewSelectorDelegate( @NotNull FieldViewSelector fieldViewSelector);
}

package com.oblera.formrepository.fielddata;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldData;

import java.util.List;

/**
 * A field data source that can keep what another source gave for a field and the fields it
 * depends on.
 */
public interface FieldDataPopulate {

    void populate(Field field, List<Field> dependOnFields, FieldData data);
}

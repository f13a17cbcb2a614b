package com.oblera.formbuilder.entities.constraint;

import java.io.Serializable;

/**
 * A check on a field's text value, with the message the user sees when it fails.
 */
public interface Constraint extends Serializable {

    String getMessage();

    /**
     * True when the input satisfies the constraint.
     */
    boolean check(String input);
}

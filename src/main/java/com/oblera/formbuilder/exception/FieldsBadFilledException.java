package com.oblera.formbuilder.exception;

import java.util.List;
import java.util.Map;

/**
 * A form failed its checks on submit: the error messages by field id.
 */
public class FieldsBadFilledException extends Exception {

    private final Map<String, List<String>> errors;

    public FieldsBadFilledException(Map<String, List<String>> errors) {
        this.errors = errors;
    }

    public Map<String, List<String>> getErrors() {
        return errors;
    }
}

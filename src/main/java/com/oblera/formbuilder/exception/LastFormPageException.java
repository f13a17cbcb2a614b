package com.oblera.formbuilder.exception;

/**
 * There is no page after the last page of the form.
 */
public class LastFormPageException extends Exception {
}

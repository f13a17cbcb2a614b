package com.oblera.formbuilder.exception;

/**
 * There is no page before the first page of the form.
 */
public class FirstFormPageException extends Exception {
}

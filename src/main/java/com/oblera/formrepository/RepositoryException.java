package com.oblera.formrepository;

/**
 * A source could not give what was asked of it (a miss, an expired entry, an unreadable form), so
 * the handler repositories go on to the next source.
 */
public class RepositoryException extends Exception {
}

package com.oblera.crossdomain.exceptions;

/**
 * RepositoryPattern's error when no data source returned anything.
 */
public class NoValidDataSourceAvailableException extends RuntimeException {
}

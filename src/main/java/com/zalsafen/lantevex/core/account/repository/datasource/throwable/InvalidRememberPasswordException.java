/*
 * Unchecked exception with no members of its own, so it is thrown with a null message.
 */
package com.zalsafen.lantevex.core.account.repository.datasource.throwable;

public class InvalidRememberPasswordException extends RuntimeException {
}

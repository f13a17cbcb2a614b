/*
 * Checked exception type that extends Throwable directly and adds no members of its own.
 */
package com.zalsafen.lantevex.core.account.repository.datasource.throwable;

public class ApiException extends Throwable {
}

/*
 * Wraps a failing migration's error so the log carries its name and cause.
 */
package com.zalsafen.lantevex.migration.exception

class MigrationFailedException(
    message: String,
    cause: Throwable
): RuntimeException(message, cause)

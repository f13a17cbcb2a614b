/*
 * Unchecked exception with no message or cause; handlers distinguish it by type.
 */
package com.zalsafen.lantevex.contact.data.throwable

class ExceededDailyLimitOfSentEmailThrowable : RuntimeException()

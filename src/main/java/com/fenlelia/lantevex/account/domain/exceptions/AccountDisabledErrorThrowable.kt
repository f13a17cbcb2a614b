/*
 * An unchecked exception that carries no message, cause or extra fields.
 */
package com.fenlelia.lantevex.account.domain.exceptions

class AccountDisabledErrorThrowable: RuntimeException()

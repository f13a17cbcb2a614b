/*
 * The closed set of phone-validation failures, one subclass for each PhoneValidationErrorReason,
 * each wrapping the original bad-request API error as its cause. Because the class is sealed and
 * extends RuntimeException, these can be thrown from the use cases and matched exhaustively in a
 * when expression, while the cause keeps the API details.
 */
package com.fenlelia.realestate.kmm.phonevalidation.domain

public sealed class PhoneValidationError(
    cause: Throwable,
) : RuntimeException(cause) {
    public class PhoneAlreadyValidated(cause: Throwable) : PhoneValidationError(cause)

    public class PhoneCodeAlreadyRequested(cause: Throwable) :
        PhoneValidationError(cause)

    public class PhoneCodeNotSent(cause: Throwable) : PhoneValidationError(cause)

    public class NotSupportedTenant(cause: Throwable) : PhoneValidationError(cause)

    public class NotSupportedCountry(cause: Throwable) : PhoneValidationError(cause)

    public class NotSupportedValidationType(cause: Throwable) :
        PhoneValidationError(cause)

    public class ContactSupport(cause: Throwable) : PhoneValidationError(cause)

    public class Unauthorized(cause: Throwable) : PhoneValidationError(cause)

    public class UndefinedReason(cause: Throwable) : PhoneValidationError(cause)

    public class CodeExpired(cause: Throwable) : PhoneValidationError(cause)

    public class InvalidCode(cause: Throwable) : PhoneValidationError(cause)

    /**
     * Produced from the reason MAX_VALIDATION_INTENTS_REACHED; the class and enum names differ.
     */
    public class MaxValidationAttemptsReached(cause: Throwable) :
        PhoneValidationError(cause)

    public class InvalidPhoneNumber(cause: Throwable) : PhoneValidationError(cause)
}

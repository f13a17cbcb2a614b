package com.oblera.android.gigyasdk

/**
 * An error the accounts service answered with: its code, its message and its details (the
 * subclasses name each code the app tells apart).
 */
open class GigyaException(
    open val errorCode: Int,
    open val errorMessage: String?,
    open val errorDetails: String?,
) : Exception(errorMessage)

/*
 * Error cases for language lookup: nothing saved, or no valid language.
 */
package com.zalsafen.lantevex.language.domain.model

sealed class LanguageErrorDomainModel {
    object NoSavedLanguageError : LanguageErrorDomainModel()
    object NoValidLanguageError : LanguageErrorDomainModel()
}

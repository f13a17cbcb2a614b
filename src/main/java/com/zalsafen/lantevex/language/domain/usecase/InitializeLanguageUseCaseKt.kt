/*
 * Fallback language used whenever the device language matches no known entry.
 */
@file:JvmName("InitializeLanguageUseCaseKt")

package com.zalsafen.lantevex.language.domain.usecase

import com.zalsafen.lantevex.language.domain.model.LantevexLanguage

val DEFAULT_APPS_LANGUAGE = LantevexLanguage.SPANISH

/*
 * Defines the Spanish-in-Spain locale the result mapper uses to format prices as euros.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.mapper

import java.util.Locale

internal val SPANISH_LOCALE: Locale = Locale("es", "ES")

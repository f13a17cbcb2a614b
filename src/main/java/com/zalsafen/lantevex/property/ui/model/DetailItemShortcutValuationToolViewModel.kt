/*
 * Singleton entry with no data, so every use refers to the same instance.
 */
package com.zalsafen.lantevex.property.ui.model

object DetailItemShortcutValuationToolViewModel : DetailItemViewModel()

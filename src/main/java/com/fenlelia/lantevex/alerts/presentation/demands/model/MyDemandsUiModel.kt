/*
 * Sealed root, so every subclass lives in this package and module and a when over it can be
 * exhaustive.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.model

sealed class MyDemandsUiModel

/*
 * Sealed parent of the demand UI models, so its subclasses form a closed set.
 */
package com.zalsafen.lantevex.demands.view.model

sealed class MyDemandsUiModel

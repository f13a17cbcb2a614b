/*
 * Pairs a value with its text; data-class equality compares both.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

data class StepperDataUiModel(val value: String, val text: String)

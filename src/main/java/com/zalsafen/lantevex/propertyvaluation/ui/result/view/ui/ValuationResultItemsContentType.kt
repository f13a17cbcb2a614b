/*
 * Gives every item a null content type, whatever its value.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.ui

fun ValuationResultItemsContentType(value: Any?): Nothing? = null

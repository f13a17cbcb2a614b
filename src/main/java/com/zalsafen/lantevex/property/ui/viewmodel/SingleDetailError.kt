/*
 * Sealed error type whose only case marks a property that was not found.
 */
package com.zalsafen.lantevex.property.ui.viewmodel

sealed class SingleDetailError {
    object PropertyNotFound : SingleDetailError()
}

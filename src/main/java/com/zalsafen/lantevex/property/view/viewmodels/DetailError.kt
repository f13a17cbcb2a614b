/*
 * Sealed error type for detail views; its only case is generic and carries no data.
 */
package com.zalsafen.lantevex.property.view.viewmodels

public sealed class DetailError {
    public data object GenericError : DetailError()
}

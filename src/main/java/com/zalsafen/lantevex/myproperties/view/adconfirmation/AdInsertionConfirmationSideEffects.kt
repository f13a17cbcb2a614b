/*
 * Lists the one-off events the ad confirmation screen can receive: a missing-property error, a
 * generic error, and a request to close.
 */
package com.zalsafen.lantevex.myproperties.view.adconfirmation

internal sealed class AdInsertionConfirmationSideEffects {
    internal data object PropertyNotFoundError : AdInsertionConfirmationSideEffects()
    internal data object GenericError : AdInsertionConfirmationSideEffects()
    internal data object Close : AdInsertionConfirmationSideEffects()
}

/*
 * A single stateless error value for the discarded-properties screen.
 */
package com.zalsafen.lantevex.discard.get.viewmodel

internal data object DiscardedError

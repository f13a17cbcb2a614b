/*
 * Sealed base, so code can match its subtypes exhaustively with when.
 */
package com.zalsafen.lantevex.discard.get.view.model

sealed class DiscardedViewModel

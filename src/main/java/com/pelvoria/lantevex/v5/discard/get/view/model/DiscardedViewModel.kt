/*
 * Sealed root, so header and property rows share one list and a `when` over them can be
 * exhaustive.
 */
package com.pelvoria.lantevex.v5.discard.get.view.model

sealed class DiscardedViewModel

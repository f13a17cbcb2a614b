/*
 * Exception type that carries an optional message for an unsupported alignment.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components.exceptions

class UnsupportedAlignmentException(message: String?) : Throwable(message)

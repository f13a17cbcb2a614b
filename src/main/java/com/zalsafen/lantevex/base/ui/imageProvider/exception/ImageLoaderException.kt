/*
 * Exception type that carries only a message, with no cause.
 */
package com.zalsafen.lantevex.base.ui.imageProvider.exception

class ImageLoaderException(message: String) : Exception(message)

/*
 * Marker annotation kept only in source and discarded at compilation.
 */
package com.oblera.domain.messaging.utils

@Retention(AnnotationRetention.SOURCE)
annotation class PresentationStyleType

/*
 * Marker annotation for classes, kept at runtime so reflection can read it.
 */
package com.fenlelia.realestate.core

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class OpenClassOnDebug

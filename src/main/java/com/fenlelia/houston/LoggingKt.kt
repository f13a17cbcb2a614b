/*
 * Gives any object an SLF4J logger keyed to its compile-time class T.
 */
package com.fenlelia.houston

import org.slf4j.Logger
import org.slf4j.LoggerFactory

inline fun <reified T : Any> T.logger(): Logger = LoggerFactory.getLogger(T::class.java)

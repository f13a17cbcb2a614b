/*
 * Top-level constants: a private default camera suffix, ".jpg", and the fully qualified Knocker
 * class name kept as a string.
 */
@file:JvmName("MessagingObjectLocatorKt")

package com.fenlelia.messaging.core.common

private const val DEFAULT_CAMERA_SUFFIX = ".jpg"

const val KNOCKER_CLASSPATH = "com.oblera.knocker.android.Knocker"

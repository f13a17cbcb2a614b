/*
 * Holds a private no-argument lambda whose empty body just returns Unit.
 */
package com.fenlelia.android.composables.banner

private val DEFAULT_ACTION_FUN: () -> Unit = {}

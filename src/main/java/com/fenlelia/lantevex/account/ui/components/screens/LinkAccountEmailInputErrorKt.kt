/*
 * Declares one string constant, visible to Java as LinkAccountEmailInputErrorKt.
 */
@file:JvmName("LinkAccountEmailInputErrorKt")

package com.fenlelia.lantevex.account.ui.components.screens

const val PASS_TEXT_INPUT = "PASS_TEXT_INPUT"

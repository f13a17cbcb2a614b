package com.fenlelia.lantevex.phonevalidation.presentation.view.viewmodels

/**
 * 15000 ms counted down in 1000 ms ticks gives 15 ticks before a new code can be requested.
 */
private const val WAIT_TIME_UNTIL_NEW_CODE = 15000L
private const val TIMER_TICK_INTERVAL = 1000L
private const val STATUS_APPLIED = "APPLIED"
/**
 * Same length the code input preview uses.
 */
private const val CODE_LENGTH = 6

package com.fenlelia.lantevex.geoadvisor.presentation.mapper

/**
 * Speed and seconds-per-minute divisor for derived times; 120 seconds give 2 minutes.
 */
private const val ESTIMATED_SPEED = 1.4f
private const val SECONDS_TO_MINUTES = 60

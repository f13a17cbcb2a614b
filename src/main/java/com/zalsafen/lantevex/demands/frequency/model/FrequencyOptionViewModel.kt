/*
 * One selectable frequency row: its id, texts and whether it starts checked.
 */
package com.zalsafen.lantevex.demands.frequency.model

data class FrequencyOptionViewModel(
    val id: AlertFrequency,
    val title: String,
    val description: String,
    val checked: Boolean
)

package com.fenlelia.android.saitama.domain.experimentation

/**
 * Used to store information about experiment
 *
 * @property key the experiment key
 * @property variant the experiment variant
 */
data class Experiment(
    val key: String,
    val variant: String,
)

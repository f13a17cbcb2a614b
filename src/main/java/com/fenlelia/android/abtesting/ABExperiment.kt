package com.fenlelia.android.abtesting

/**
 * Experiment with 2 [ExperimentVariant]: [ABVariant.BASELINE] & [ABVariant.B].
 *
 * @param [experimentRunner] will tell the value of current variant
 * @param [name] of experiment
 * @param [baselineName] of [ABVariant.BASELINE] variant
 * @param [variantBName] of [ABVariant.B] variant
 *
 */
@Suppress("unused")
abstract class ABExperiment(
    experimentRunner: ExperimentRunner,
    name: String,
    baselineName: String,
    variantBName: String
) : Experiment<ABVariant>(
    experimentRunner = experimentRunner,
    experimentName = name,
    variants = listOf(
        ExperimentVariant(
            name = baselineName,
            value = ABVariant.BASELINE
        ),
        ExperimentVariant(
            name = variantBName,
            value = ABVariant.B
        )
    )
)

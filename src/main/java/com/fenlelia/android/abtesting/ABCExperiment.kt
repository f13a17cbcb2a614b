package com.fenlelia.android.abtesting

/**
 * Experiment with 3 [ExperimentVariant]: [ABCVariant.BASELINE], [ABCVariant.B] & [ABCVariant.C].
 *
 * @param [experimentRunner] will tell the value of current variant
 * @param [name] of experiment
 * @param [baselineName] of [ABCVariant.BASELINE] variant
 * @param [variantBName] of [ABCVariant.B] variant
 * @param [variantCName] of [ABCVariant.C] variant
 *
 */
@Suppress("unused")
abstract class ABCExperiment(
    experimentRunner: ExperimentRunner,
    name: String,
    baselineName: String,
    variantBName: String,
    variantCName: String
) : Experiment<ABCVariant>(
    experimentRunner = experimentRunner,
    experimentName = name,
    variants = listOf(
        ExperimentVariant(
            name = baselineName,
            value = ABCVariant.BASELINE
        ),
        ExperimentVariant(
            name = variantBName,
            value = ABCVariant.B
        ),
        ExperimentVariant(
            name = variantCName,
            value = ABCVariant.C
        )
    )
)

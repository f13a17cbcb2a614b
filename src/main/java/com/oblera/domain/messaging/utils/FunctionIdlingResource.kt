package com.oblera.domain.messaging.utils

import timber.log.Timber

/**
 * Espresso idling resource which will be idling or not depending on the evaluation of the objects send for evaluation
 *
 * @param T Type of the object that is going to be evaluated
 * @property name Name of the resource
 * @param isIdleDefault Answer to [isIdleNow] before any evaluation
 * @property debug Is debug
 */
class FunctionIdlingResource<T>(
    name: String,
    isIdleDefault: Boolean = true,
    debug: Boolean = true
) : BooleanIdlingResource(name, isIdleDefault, debug) {

    /**
     * Until updateEvaluator is called, every element evaluates to isIdleDefault.
     */
    private var evaluator: ((T) -> Boolean) = { isIdleDefault }

    fun updateEvaluator(evaluator1: ((T) -> Boolean)): FunctionIdlingResource<T> {
        evaluator = evaluator1
        return this
    }

    fun evaluate(element: T) {

        val evaluation = evaluator(element)

        Timber.tag(TAG_MESSAGING).d("Evaluating $element and result is $evaluation")

        // A false result never makes the resource busy, so it keeps its current state. Only
        // working() sets it busy.
        if (evaluation)
            stop()
    }
}

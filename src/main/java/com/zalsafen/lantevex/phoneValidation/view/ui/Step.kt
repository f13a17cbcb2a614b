/*
 * Maps the phone validation steps to integer positions. For example, from(1) returns
 * RequestPhoneValidation, and any number outside 0..2 throws IllegalStateException.
 */
package com.zalsafen.lantevex.phoneValidation.view.ui

enum class Step(val stepNumber: Int) {
    FillPhone(0),
    RequestPhoneValidation(1),
    ValidatePhone(2);

    companion object {
        fun from(step: Int): Step =
                Step.values()
                        .firstOrNull { it.stepNumber == step }
                        ?: throw IllegalStateException("Unknown step $step")
    }
}

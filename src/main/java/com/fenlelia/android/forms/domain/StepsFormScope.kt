/*
 * Records a form's steps and rules in call order: step and ruleFor each run their block on a fresh
 * nested scope, then store what it built for the internal getters.
 */
package com.fenlelia.android.forms.domain

import com.fenlelia.android.forms.domain.model.Step
import com.fenlelia.android.forms.domain.rule.Rule

@FormDslScope
class StepsFormScope {

    private val steps: MutableList<Step> = mutableListOf()

    private val rules = mutableListOf<Rule<Any, Any>>()

    fun step(
        stepId: String,
        label: String,
        init: StepsScope.() -> Unit = {}
    ) {
        val scope = StepsScope()
        // The block runs to the end before the Step is built, so every field it declared is in
        // scope.getFields().
        init(scope)
        val step = Step(
            stepId = stepId,
            label = label,
            fields = scope.getFields()
        )
        steps.add(step)
    }

    fun ruleFor(fieldId: String, init: RuleScope<Any, Any>.() -> Unit) {
        val scope = RuleScope<Any, Any>()
        init(scope)
        // A Rule is stored even if the block set nothing, using whatever conditions, effect and
        // remote the scope holds.
        rules.add(Rule(fieldId, scope.conditions, scope.effect, scope.remote))
    }

    internal fun getSteps(): List<Step> {
        return steps
    }

    internal fun getRules(): List<Rule<Any, Any>> {
        return rules
    }

}

/*
 * Gathers one rule's conditions and effects. Each call to on adds to the same conditions list.
 * Each of then and thenUpdateFromRemote stores one lambda, and a later call overwrites an earlier
 * one.
 */
package com.fenlelia.android.forms.domain

import com.fenlelia.android.forms.domain.condition.Condition
import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.Form

@FormDslScope
class RuleScope<C, E> {
    internal val conditions = mutableListOf<Condition<C>>()
    internal var effect: ((Field<E>) -> Field<E>)? = null
    internal var remote: (suspend (Form, Field<E>) -> Field<E>)? = null

    fun on(init: ConditionsScope<C>.() -> Unit) {
        ConditionsScope(conditions).apply(init)
    }

    fun then(effect: ((Field<E>) -> Field<E>)) {
        this.effect = effect
    }

    fun thenUpdateFromRemote(remote: suspend (Form, Field<E>) -> Field<E>) {
        this.remote = remote
    }
}

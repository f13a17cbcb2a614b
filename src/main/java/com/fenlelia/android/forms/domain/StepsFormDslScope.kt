/*
 * Separate DSL marker, so its scopes restrict implicit receivers independently of FormDslScope.
 */
package com.fenlelia.android.forms.domain

@DslMarker
annotation class StepsFormDslScope

/*
 * DSL marker: inside nested annotated scopes, members of outer receivers cannot be called
 * implicitly.
 */
package com.fenlelia.android.forms.domain

@DslMarker
annotation class FormDslScope

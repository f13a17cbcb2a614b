/*
 * Gives switch fields a FieldScope whose value is typed Boolean.
 */
package com.fenlelia.android.forms.domain

@FormDslScope
class SwitchFieldScope : FieldScope<Boolean>()

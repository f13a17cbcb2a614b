/*
 * Captures a fragment once and returns that same reference on invoke.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.fragment.app.Fragment

internal class FragmentProvider7(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

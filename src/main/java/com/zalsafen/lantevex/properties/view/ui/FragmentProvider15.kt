/*
 * Each invocation yields the fragment instance supplied when this object was built.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.fragment.app.Fragment

internal class FragmentProvider15(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

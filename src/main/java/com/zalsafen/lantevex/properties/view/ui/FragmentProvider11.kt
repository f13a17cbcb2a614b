/*
 * Returns the fragment captured at construction, the same instance on each call.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.fragment.app.Fragment

internal class FragmentProvider11(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

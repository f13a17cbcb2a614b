/*
 * Wraps one fragment as a () -> Fragment that always returns it.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.fragment.app.Fragment

internal class FragmentProvider13(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

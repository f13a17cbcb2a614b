/*
 * Hands back the same fragment that was passed to the constructor on every invocation.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.fragment.app.Fragment

internal class FragmentProvider1(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

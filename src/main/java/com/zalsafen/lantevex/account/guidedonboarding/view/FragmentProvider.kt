/*
 * Wraps an existing Fragment as a function that returns that same instance on every call.
 */
package com.zalsafen.lantevex.account.guidedonboarding.view

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}

/*
 * Implements LeakCanaryWrapper with an apply that does nothing.
 */
package com.zalsafen.lantevex.base.utils

class LeakCanaryWrapperNoop : LeakCanaryWrapper {
    override fun apply() {}
}

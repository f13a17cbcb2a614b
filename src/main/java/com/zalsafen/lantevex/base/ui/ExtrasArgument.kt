/*
 * Wraps an optional bundle of extras; the empty companion lets extensions be declared on it.
 */
package com.zalsafen.lantevex.base.ui

import android.os.Bundle

data class ExtrasArgument(val extrasBundle: Bundle?) {
    companion object
}

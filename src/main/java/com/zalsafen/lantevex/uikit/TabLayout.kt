/*
 * Material TabLayout subclass that adds no behaviour and exposes it under this package.
 */
package com.zalsafen.lantevex.uikit

import android.content.Context
import android.util.AttributeSet

class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.google.android.material.tabs.TabLayout(context, attrs, defStyleAttr)

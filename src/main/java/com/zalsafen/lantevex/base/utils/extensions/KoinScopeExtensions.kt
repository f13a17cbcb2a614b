package com.zalsafen.lantevex.base.utils.extensions

import org.koin.core.module.Module
import org.koin.dsl.ScopeDSL
import com.fenlelia.android.extensions.koin.activityScope as activityScopeOf

/** Definitions that live as long as one activity, read through `activity.activityScope`. */
fun Module.activityScope(scopeSet: ScopeDSL.() -> Unit) = activityScopeOf(scopeSet)

package com.fenlelia.android.extensions.koin

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.android.ext.android.getKoin
import org.koin.core.component.getScopeId
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/** The qualifier of the scope that lives as long as one activity. */
val ActivityScopeQualifier = named("ActivityScope")

/** Declares the definitions that each activity gets one of (see [getActivityScope]). */
fun Module.activityScope(scopeSet: ScopeDSL.() -> Unit) {
    scope(ActivityScopeQualifier, scopeSet)
}

/** This activity's Koin scope: made on first use and closed when the activity is destroyed. */
val ComponentActivity.activityScope: Scope
    @JvmName("activityScope")
    get() = getActivityScope()

fun ComponentActivity.getActivityScope(): Scope {
    val koin = getKoin()
    val scopeId = getScopeId()
    return koin.getScopeOrNull(scopeId) ?: koin.createScope(scopeId, ActivityScopeQualifier, this).also { scope ->
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                scope.close()
            }
        })
    }
}

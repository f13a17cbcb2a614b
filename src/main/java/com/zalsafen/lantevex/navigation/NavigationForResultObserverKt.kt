@file:JvmName("NavigationForResultObserverKt")

package com.zalsafen.lantevex.navigation

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoin

/**
 * Extensions method to the [Fragment] registering a callback for the [startActivityForResult].
 * The method will register the callback in the [ActivityResultRegistry] and declare
 * the [ActivityResultHolder] in Koin, qualified by the host activity class and [name].
 *
 *  @return the[ActivityResultHolder] instance.
 **/
internal fun Fragment.declareForActivityResult(
    name: String,
    result: (ActivityResult) -> Unit
) = ActivityResultHolder(
    activityLauncher = registerForActivityResult(StartActivityForResult()) {
        result(it)
    }
)
    .let { holder ->
        getKoin().declare(
            instance = holder,
            qualifier = typedNamed(requireActivity()::class.java, name),
            allowOverride = true
        )
        holder
    }

/**
 * Extension method to the [ComponentActivity] registering a callback for the [startActivityForResult].
 * The method will register the callback in the [ActivityResultRegistry] and declare
 * the [ActivityResultHolder] in Koin, qualified by the activity class and [name].
 *
 *  @return the[ActivityResultHolder] instance.
 **/
internal fun ComponentActivity.declareForActivityResult(
    name: String,
    result: (ActivityResult) -> Unit
) = ActivityResultHolder(
    activityLauncher = registerForActivityResult(StartActivityForResult()) {
        result(it)
    }
)
    .let { holder ->
        getKoin().declare(
            instance = holder,
            qualifier = typedNamed(this::class.java, name),
            allowOverride = true
        )
        holder
    }

fun <T : Any> typedNamed(clazz: Class<T>, name: String): TypedStringQualifier<T> = TypedStringQualifier(clazz, name)

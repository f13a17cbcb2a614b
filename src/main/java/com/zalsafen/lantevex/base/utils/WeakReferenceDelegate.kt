package com.zalsafen.lantevex.base.utils

import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/* Holds obj through a weak reference; reads give null once it has been collected. */
class WeakReferenceDelegate<T : Any>(obj: T) : ReadOnlyProperty<Any?, T?> {

    private val reference = WeakReference(obj)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()
}

@file:JvmName("WeakReferenceDelegateKt")

package com.zalsafen.lantevex.base.utils

/* Creates a delegate that holds obj through a weak reference. */
fun <T : Any> weakReference(obj: T) = WeakReferenceDelegate(obj)

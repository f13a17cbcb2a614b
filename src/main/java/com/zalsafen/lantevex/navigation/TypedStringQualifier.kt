/*
 * Koin qualifier keyed by a class and a string name together, so equal names under different
 * classes stay distinct.
 */
package com.zalsafen.lantevex.navigation

import org.koin.core.qualifier.Qualifier

class TypedStringQualifier<T : Any>(private val clazz: Class<T>, override val value: String) : Qualifier {

    /**
     * For example, value "pick" with class a.B gives "pick_a.B".
     */
    override fun toString(): String = "${value}_${clazz.kotlin.qualifiedName}"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypedStringQualifier<*>) return false
        if (clazz != other.clazz) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes both fields, matching equals.
        return clazz.hashCode() * 31 + value.hashCode()
    }
}

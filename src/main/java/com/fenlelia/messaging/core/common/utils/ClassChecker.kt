/*
 * Reports whether a class can be loaded by name, treating ClassNotFoundException as absence.
 */
package com.fenlelia.messaging.core.common.utils

object ClassChecker {
    fun isPresent(classPath: String): Boolean {
        return try {
            Class.forName(classPath)
            true
        } catch (cnf: ClassNotFoundException) {
            false
        }
    }
}

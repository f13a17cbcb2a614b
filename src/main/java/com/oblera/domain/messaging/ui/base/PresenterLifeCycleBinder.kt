/*
 * Keeps a list of presenters and forwards each lifecycle call, with its argument, to all of them
 * in insertion order. add skips a presenter that is already held.
 */
package com.oblera.domain.messaging.ui.base

import android.os.Bundle

open class PresenterLifeCycleBinder(val presenters: MutableList<Presenter<*>> = ArrayList()) {

    fun add(presenter: Presenter<*>) {
        if (!contains(presenter)) presenters.add(presenter)
    }

    operator fun contains(presenter: Presenter<*>): Boolean {
        presenters.forEach {
            // Matches presenters by identity hash, not equals, so an equals override on a
            // presenter does not affect duplicate checks.
            if (System.identityHashCode(presenter) == System.identityHashCode(it)) return true
        }
        return false
    }

    fun initialize(savedState: Bundle?) {
        presenters.forEach { it.initialize(savedState) }
    }

    fun update() {
        presenters.forEach { it.update() }
    }

    fun pause() {
        presenters.forEach { it.pause() }
    }

    fun terminate() {
        presenters.forEach { it.terminate() }
    }

    fun save(outState: Bundle?) {
        presenters.forEach { it.save(outState) }
    }

}

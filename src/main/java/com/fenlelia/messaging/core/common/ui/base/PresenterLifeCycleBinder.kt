/*
 * Keeps presenters in insertion order and relays each lifecycle call to them in that order.
 */
package com.fenlelia.messaging.core.common.ui.base

import android.os.Bundle

class PresenterLifeCycleBinder(
    val presenters: MutableList<Presenter> = mutableListOf()
) {

    fun add(presenter: Presenter) {
        if (!contains(presenter)) {
            presenters.add(presenter)
        }
    }

    fun contains(presenter: Presenter): Boolean {
        presenters.forEach {
            // Matches by identity hash code rather than equals, so two equal but distinct
            // presenters are both kept.
            if (System.identityHashCode(presenter) == System.identityHashCode(it)) {
                return true
            }
        }
        return false
    }

    fun initialize(savedState: Bundle?) {
        presenters.forEach {
            it.initialize(savedState)
        }
    }

    fun update() {
        presenters.forEach(Presenter::update)
    }

    fun pause() {
        presenters.forEach(Presenter::pause)
    }

    fun terminate() {
        presenters.forEach(Presenter::terminate)
    }

    fun save(outState: Bundle) {
        presenters.forEach {
            it.save(outState)
        }
    }
}

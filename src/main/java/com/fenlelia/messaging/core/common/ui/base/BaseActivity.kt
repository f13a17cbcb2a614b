/*
 * Forwards the activity's lifecycle callbacks to every presenter added through addPresenter, using
 * one shared PresenterLifeCycleBinder. Each forward runs after the matching super call. A
 * presenter added after onPostCreate never receives initialize.
 */
package com.fenlelia.messaging.core.common.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    /** used to add all presenters */
    protected val presenterLifeCycleBinder = PresenterLifeCycleBinder()

    fun addPresenter(presenter: Presenter) {
        presenterLifeCycleBinder.add(presenter)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // onPostCreate runs after onCreate, so presenters added in onCreate are initialized with
        // the restored state.
        presenterLifeCycleBinder.initialize(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenterLifeCycleBinder.update()
    }

    override fun onPause() {
        super.onPause()
        presenterLifeCycleBinder.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterLifeCycleBinder.terminate()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenterLifeCycleBinder.save(outState)
    }
}

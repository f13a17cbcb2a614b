/*
 * Forwards the dialog fragment's lifecycle callbacks to the presenters added through addPresenter.
 * Presenters are initialized in onViewCreated with the restored state. Any presenter added after
 * that point misses initialize but still gets update, pause, terminate and save.
 */
package com.fenlelia.messaging.core.common.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {
    private val presenterLifeCycleBinder = PresenterLifeCycleBinder()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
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

    fun addPresenter(presenter: Presenter) {
        presenterLifeCycleBinder.add(presenter)
    }
}

package com.fenlelia.messaging.core.common.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Same presenter wiring as BaseDialogFragment, for plain fragments.
 */
abstract class BaseFragment : Fragment() {
    /**
     * Private here, so subclasses reach it only through addPresenter.
     */
    private val presenterLifeCycleBinder = PresenterLifeCycleBinder()

    /**
     * Presenters must be added by this point to receive initialize with the saved state.
     */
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

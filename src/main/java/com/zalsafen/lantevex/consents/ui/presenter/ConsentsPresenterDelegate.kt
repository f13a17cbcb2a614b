/*
 * Asks the activity delegate to show consents and relays the answer to a view or a callback.
 */
package com.zalsafen.lantevex.consents.ui.presenter

import com.zalsafen.lantevex.consents.ui.ConsentsActivityDelegate
import com.zalsafen.lantevex.consents.ui.view.ConsentsView

class ConsentsPresenterDelegate(
    private val consentsActivityDelegate: ConsentsActivityDelegate
) {

    fun showConsents(view: ConsentsView?) {
        consentsActivityDelegate.show {
            // With a null view the answer is ignored.
            view?.onConsentsAnswered()
        }
    }

    fun showConsents(onConsentsAnswered: () -> Unit) {
        consentsActivityDelegate.show {
            onConsentsAnswered()
        }
    }
}

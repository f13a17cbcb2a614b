/*
 * A detail view that also handles consents and can show a login modal.
 */
package com.zalsafen.lantevex.property.ui.view

import com.zalsafen.lantevex.consents.ui.view.ConsentsView

interface SingleDetailView : DetailView, ConsentsView {
    fun showLoginModal()
}

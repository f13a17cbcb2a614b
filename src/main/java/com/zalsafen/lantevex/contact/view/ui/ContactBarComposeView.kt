package com.zalsafen.lantevex.contact.view.ui

interface ContactBarComposeView : ContactBarView {

    override fun setBackgroundColor(){
        //Not needed
    }
    override fun setHighlightColor() {
        //Not needed
    }

    /**
     * Unlike the other no-op members, this one throws IllegalStateException when called, so
     * callers must not ask this view.
     */
    override fun isTabletDevice(): Boolean =
        error("Not needed")

    override fun setExternalUrlText() {
        //Not needed
    }

    override fun hidePhone() {
        //Not needed
    }

    override fun showPhone() {
        //Not needed
    }

    override fun showBar() {
        //Not needed
    }

    override fun renderPhoneForTablet(
        phone: String,
    ) {
        //Not needed
    }
}

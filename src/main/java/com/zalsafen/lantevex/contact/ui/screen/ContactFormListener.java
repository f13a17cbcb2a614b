/*
 * Callbacks for contact form events: loading shown or hidden, and send outcomes.
 */
package com.zalsafen.lantevex.contact.ui.screen;

public interface ContactFormListener {
    void showLoading();

    void hideLoading();

    void contactMessageNoUserSent();

    void contactMessageUserSent();

    void contactSentSuccessfully();
}

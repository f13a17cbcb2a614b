/*
 * View contract for the contact bar, combining the base presenter view and navigation capabilities
 * with text and colour styling, showing the bar, showing or hiding the phone, rendering a phone
 * number on tablets, and navigating to the contact screen, an external URL or a phone call.
 */
package com.zalsafen.lantevex.contact.ui.view;

import com.zalsafen.lantevex.base.presenter.BasePresenter;
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;
import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel;

public interface ContactBarView extends BasePresenter.View, NavigationAwareView {
    void setExternalUrlText();

    void setHighlightColor();

    void setBackgroundColor();

    void showBar();

    void showPhone();

    void hidePhone();

    void renderPhoneForTablet(String phone);

    boolean isTabletDevice();

    void navigateToContactActivity(ContactBarViewModel arguments);

    void navigateToExternalUrl(String url);

    void doCallPhone(String phone);
}

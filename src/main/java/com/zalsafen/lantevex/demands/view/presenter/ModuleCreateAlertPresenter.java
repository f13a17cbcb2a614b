/*
 * Contract for driving the alert-creation screen. The presenter binds a view and renders it, and
 * hears about view display, login, alert creation, confirmation and filter changes; most callbacks
 * carry the alert model.
 */
package com.zalsafen.lantevex.demands.view.presenter;

import com.zalsafen.lantevex.demands.view.ModuleCreateAlertView;
import com.zalsafen.lantevex.demands.view.model.ModuleCreateAlertViewModel;
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel;

public interface ModuleCreateAlertPresenter {
    void bindView(ModuleCreateAlertView view);

    void renderView();

    void onLoggedIn(ModuleCreateAlertViewModel alert);

    void onCreateAlertPressed(ModuleCreateAlertViewModel alert);

    void onConfirmReceiveAlertsPressed(ModuleCreateAlertViewModel alert);

    /**
     * Confirmation is the only callback that also gets a location.
     */
    void onCreateAlertConfirmation(DemandLocationViewModel locationViewModel, ModuleCreateAlertViewModel alert);

    void onViewShown();

    /**
     * The transaction type arrives as a plain string beside the alert model.
     */
    void onModifyFiltersPressed(ModuleCreateAlertViewModel alert, String filterTransactionType);
}

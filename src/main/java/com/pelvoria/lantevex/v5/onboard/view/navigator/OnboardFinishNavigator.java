/*
 * Declares three no-argument navigation actions: goToHome, goToLogin and goToRegister.
 */
package com.pelvoria.lantevex.v5.onboard.view.navigator;

public interface OnboardFinishNavigator {
    void goToHome();

    void goToLogin();

    void goToRegister();
}

/*
 * Declares three no-argument navigation actions: goBack, goHome and goToOnboardFinish.
 */
package com.pelvoria.lantevex.v5.onboard.view.navigator;

public interface OnboardNavigator {
    void goBack();

    void goHome();

    void goToOnboardFinish();
}

/*
 * Navigation contract opening legal conditions or privacy terms from a given view.
 */
package com.zalsafen.lantevex.legalconditions.ui.navigator;

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;

public interface LegalConditionsNavigator {
    void openLegalConditions(NavigationAwareView view);

    void openPrivacyTerms(NavigationAwareView view);
}

/*
 * Queries for discarded properties and demands, plus show and hide calls for tutorial views.
 */
package com.zalsafen.lantevex.properties.view.viewcomponents.tutorial;

public interface TutorialSharedPreferences {

    boolean userHaveDiscardedProperties();

    boolean userHaveDemands();

    void hideDemandViewTutorial();

    void showDemandViewTutorial();

    void hideDiscardedViewTutorial();

}

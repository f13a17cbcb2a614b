/*
 * Lists the authentication screens, each carrying a fixed tag string returned by getFragmentTag.
 * No two constants share a tag, so a tag identifies one screen.
 */
package com.zalsafen.lantevex.account.view.ui;

public enum AuthFragmentType {
    BenefitsFavorite("BENEFITS_FAVORITE_FRAGMENT"),
    BenefitsDiscard("BENEFITS_DISCARD_FRAGMENT"),
    BenefitsCreateAlert("BENEFITS_CREATE_ALERT_FRAGMENT"),
    BenefitsConfigAlert("BENEFITS_CONFIG_ALERT_FRAGMENT"),
    Login("LOGIN_FRAGMENT"),
    Register("REGISTER_FRAGMENT"),
    CompleteRegister("COMPLETE_REGISTER_FRAGMENT"),
    LinkAccounts("LINK_ACCOUNTS_FRAGMENT"),
    RememberPassword("REMEMBER_FRAGMENT");

    /**
     * Assigned once in the constructor and only read afterwards.
     */
    private final String fragmentTag;

    AuthFragmentType(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public final String getFragmentTag() {
        return fragmentTag;
    }
}

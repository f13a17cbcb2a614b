/*
 * Limits the screens a flow can start on to six AuthFragmentType values, each mapped to the
 * AuthFragmentType constant of the same name.
 */
package com.zalsafen.lantevex.account.view.ui;

public enum InitialFragmentType {
    BenefitsFavorite(AuthFragmentType.BenefitsFavorite),
    BenefitsDiscard(AuthFragmentType.BenefitsDiscard),
    BenefitsCreateAlert(AuthFragmentType.BenefitsCreateAlert),
    BenefitsConfigAlert(AuthFragmentType.BenefitsConfigAlert),
    Login(AuthFragmentType.Login),
    Register(AuthFragmentType.Register);

    private final AuthFragmentType authFragmentType;

    InitialFragmentType(AuthFragmentType authFragmentType) {
        this.authFragmentType = authFragmentType;
    }

    /**
     * LinkAccounts, CompleteRegister and RememberPassword have no entry here, so they are never
     * returned as a starting screen.
     */
    public final AuthFragmentType getAuthFragmentType() {
        return authFragmentType;
    }
}

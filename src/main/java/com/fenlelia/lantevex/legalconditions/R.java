package com.fenlelia.lantevex.legalconditions;

public final class R {

  private R() {
  }

  public static final class id {

    public static int legalConditions_createAlert = 2131362825;

    public static int legalConditions_legal = 2131362826;

    private id() {
    }
  }

  public static final class layout {

    public static int accept_legal_conditions_uikit_component = 2131558428;

    private layout() {
    }
  }

  public static final class string {

    public static int LegalConditionAccepted = 2131951665;

    public static int legalConditionAndSeparator = 2131953130;

    public static int legalConditionsAccept = 2131953131;

    public static int legalCreateUserAccount = 2131953132;

    public static int legalPrivate = 2131953133;

    public static int legalPrivateTitle = 2131953134;

    public static int legalUseConditions = 2131953135;

    public static int legalUseConditionsTitle = 2131953136;

    public static int legal_advise_url = 2131953137;

    public static int legal_alert_about_similar_properties = 2131953138;

    public static int privacy_policy_url = 2131954080;

    public static int securityTitle = 2131954496;

    public static int security_url = 2131954497;

    private string() {
    }
  }
}

package com.fenlelia.lantevex.account.router;

/** <p>
 * The account resource module
 * 
 */
public final class R {
  private R() {
  }

  /** A resource class for string resources */
  public static final class string {
    public static int help_validate_email_title = 0x7f130577;

    public static int help_validate_email_url = 0x7f130578;

    private string() {
    }
  }
}

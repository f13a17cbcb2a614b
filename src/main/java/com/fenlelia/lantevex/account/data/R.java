package com.fenlelia.lantevex.account.data;

/** <p>
 * The account resource module
 * 
 */
public final class R {
  private R() {
  }
}

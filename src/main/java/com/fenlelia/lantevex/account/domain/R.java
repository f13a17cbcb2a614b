package com.fenlelia.lantevex.account.domain;

/** <p>
 * The account resource module
 * 
 */
public final class R {
  private R() {
  }
}

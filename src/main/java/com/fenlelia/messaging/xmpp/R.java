package com.fenlelia.messaging.xmpp;

public final class R {

  private R() {}
}

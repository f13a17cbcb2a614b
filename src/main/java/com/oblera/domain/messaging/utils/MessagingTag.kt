package com.oblera.domain.messaging.utils

/** The log tag of the messaging SDK's lines (the one its other classes write as "MESSAGING_TAG"). */
const val TAG_MESSAGING = "MESSAGING_TAG"

package com.fenlelia.lantevex.user.domain

import com.zalsafen.lantevex.tracking.LantevexSdrnBuilder
import com.zalsafen.lantevex.tracking.WrongSdrn
import timber.log.Timber

object WrongSdrnInUserConstructor {

    // A valid user id is expected to be numeric; any letter marks a malformed SDRN
    fun UserLogged.checkWrongSdrn() {
        // Only logs; the user is still built, so a malformed id never blocks construction.
        if (userId.any { it.isLetter() }) {
            Timber.e(WrongSdrn(LantevexSdrnBuilder.build(userId).toString()), "Found invalid SDRN")
        }
    }
}

/*
 * Holds an extension check that scans a logged user's id and reports it through Timber instead of
 * throwing.
 */
package com.zalsafen.lantevex.user.domain.model

import com.zalsafen.lantevex.tracking.LantevexSdrnBuilder
import com.zalsafen.lantevex.tracking.WrongSdrn
import timber.log.Timber

object WrongSdrnInUserConstructor {

    // A user id containing any letter produces an invalid SDRN
    fun UserLogged.checkWrongSdrn() {
        // For example, "123" finds no letter, so nothing is logged, while "12a" finds 'a' and logs
        // a WrongSdrn built from the id.
        userId.find { it.isLetter() }
            ?.let {
                Timber.e(
                    WrongSdrn(LantevexSdrnBuilder.build(userId).toString()),
                    "Found invalid SDRN"
                )
            }
    }
}

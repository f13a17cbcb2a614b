/*
 * Turns an ad load failure into a SaitamaError. For example, code 3 with message m gives "Ad
 * Error: [3] m".
 */
package com.fenlelia.android.saitama.infrastructure.google.shared

import com.fenlelia.android.saitama.domain.error.SaitamaError
import com.google.android.gms.ads.LoadAdError

class GoogleAdError(adError: LoadAdError) :
    SaitamaError("Ad Error: [${adError.code}] ${adError.message}") {

    companion object {
        const val AD_NOT_AVAILABLE_ERROR = 3
    }
}

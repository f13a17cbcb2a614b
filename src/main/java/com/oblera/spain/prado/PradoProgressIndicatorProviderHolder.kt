/*
 * Holds a replaceable factory whose default builds a pie-style progress indicator.
 */
package com.oblera.spain.prado

import com.github.piasy.biv.indicator.ProgressIndicator
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator

object PradoProgressIndicatorProviderHolder {
    var provide: () -> ProgressIndicator = {
        ProgressPieIndicator()
    }
}

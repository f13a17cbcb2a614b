/*
 * Converts the view-side ClientType into the domain AdType, one constant to its same-named
 * counterpart.
 */
package com.fenlelia.reporterror.presentation.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.reporterror.domain.model.AdType

class AdTypeViewDomainMapper() {

    fun map(clientType: ClientType): AdType {
        // The when has no else branch, so adding a ClientType constant stops compilation here.
        return when (clientType) {
            ClientType.PROFESSIONAL -> AdType.PROFESSIONAL
            ClientType.PRIVATE -> AdType.PRIVATE
        }
    }
}

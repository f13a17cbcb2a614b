/*
 * Builds the agency brand-info domain model from the DTO. A null DTO still yields a BrandInfo,
 * with bar color, text color and logo all null.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.AgencyBrandInfoDto
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

class PropertyAgencyBrandInfoDataDomainMapper {
    fun map(brandInfo: AgencyBrandInfoDto?) =
        PropertyItemDomainModel.BrandInfo(
            barColor = brandInfo?.barColor,
            textColor = brandInfo?.textColor,
            logo = brandInfo?.logo
        )
}

/*
 * Converts cache catalogue entries one for one, in order, into domain models. It copies
 * description and code and marks every result as not selected.
 */
package com.zalsafen.lantevex.interestPoints.data.model.mapper

import com.zalsafen.lantevex.interestPoints.data.model.InterestPointDataModel
import com.zalsafen.lantevex.interestPoints.domain.model.InterestPointDomainModel

class InterestPointDataDomainMapper {

    fun map(listOfInterestPoint: Array<InterestPointDataModel>): List<InterestPointDomainModel> =
            listOfInterestPoint.map {
                InterestPointDomainModel(
                        description = it.description,
                        code = it.code,
                        selected = false
                )
            }

}

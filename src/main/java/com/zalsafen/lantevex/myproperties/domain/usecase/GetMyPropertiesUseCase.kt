/*
 * Builds the logged-in user's property list by putting any saved form draft, mapped to a property
 * model, ahead of the properties fetched for the user's id. Each published property gets a
 * statistics lookup by its property id, and the lookup's result is stored on a copy of it. Other
 * property kinds pass through unchanged. A failed property fetch leaves only the draft entries.
 */
package com.zalsafen.lantevex.myProperties.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.myProperties.data.datasource.api.model.mapper.MyPropertyDtoDomainMapper
import com.zalsafen.lantevex.myProperties.data.repository.MyPropertiesRepository
import com.zalsafen.lantevex.myProperties.data.repository.MyPropertiesStatisticsRepository
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyDomainModel
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyPublishedDomainModel
import com.zalsafen.lantevex.pta.insert.domain.usecase.GetDraftUseCase
import com.zalsafen.lantevex.user.data.repository.UserRepository

class GetMyPropertiesUseCase(
    private val myPropertiesRepository: MyPropertiesRepository,
    private val getDraftUseCase: GetDraftUseCase,
    private val myPropertyDomainMapper: MyPropertyDtoDomainMapper,
    private val userRepository: UserRepository,
    private val myPropertiesStatisticsRepository: MyPropertiesStatisticsRepository
) : UseCase() {

    suspend fun getMyProperties(): List<MyPropertyDomainModel> = execute {
        val draftResponse = getMyPropertyDraft()
        getMyPropertiesAndStatistics(draftResponse)
    }

    private suspend fun getMyPropertiesAndStatistics(draftResponse: List<MyPropertyDomainModel>): List<MyPropertyDomainModel> {

        // The failure branch becomes an empty list, so the caller still gets the draft. For
        // example, one draft plus a failed fetch returns a one-element list.
        val myPropertiesResponse = getProperties().fold({
            emptyList()
        }, { myPropertiesResponse ->

            myPropertiesResponse.map {
                // Statistics requests run one at a time inside map, one for each published
                // property.
                if (it is MyPropertyPublishedDomainModel) {
                    addMyPropertyStatistics(it)
                } else {
                    it
                }
            }
        })

        // The draft always comes first: one draft plus three properties gives four items, with the
        // draft at index 0.
        return draftResponse + myPropertiesResponse
    }

    private suspend fun getProperties() =
        myPropertiesRepository.getMyProperties(userRepository.getUserLoggedId())

    private suspend fun addMyPropertyStatistics(it: MyPropertyPublishedDomainModel): MyPropertyPublishedDomainModel =
        myPropertiesStatisticsRepository.getMyPropertyStatisticsById(it.property.propertyId).fold(
            { failedStatistic ->
                it.copy(statistics = failedStatistic)
            }, { correctStatistic ->
                it.copy(statistics = correctStatistic)
            }
        )

    private suspend fun getMyPropertyDraft(): List<MyPropertyDomainModel> = execute {
        val formDraftDomainModel = getDraftUseCase.getDraft()

        // No draft gives an empty list, and a draft gives exactly one mapped item.
        if (formDraftDomainModel != null) {
            listOf(myPropertyDomainMapper.map(formDraftDomainModel))
        } else {
            listOf()
        }
    }
}

/*
 * Builds the API request body for a property error report from the domain model. Comments and
 * contact fields are copied unchanged, and the error type is converted by
 * IncidenceTypeDomainDtoMapper. The property key's offer type feeds both the periodicity mapper
 * and the transaction type mapper.
 */
package com.fenlelia.reporterror.data.api.model.mapper

import com.fenlelia.reporterror.data.api.model.ReportAdErrorDto
import com.fenlelia.reporterror.domain.model.ReportPropertyErrorDomainModel
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper

/**
 * Each collaborator defaults to a new instance, so this mapper can be constructed with no
 * arguments or given other mappers.
 */
class ReportPropertyErrorDomainDtoMapper(
    private val incidenceTypeDomainDtoMapper: IncidenceTypeDomainDtoMapper = IncidenceTypeDomainDtoMapper(),
    private val periodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper = PeriodicityTypeDomainDataMapper(),
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper = TransactionTypeDomainDataMapper(),
) {
    /**
     * The offer type is the only input for both paymentPeriodicity and transactionType.
     * Periodicity goes through mapToDefault, so the report carries whatever periodicity that
     * mapper gives for the offer type. propertyId is read from the property key.
     */
    fun map(propertyErrorDomainModel: ReportPropertyErrorDomainModel): ReportAdErrorDto {
        return ReportAdErrorDto(
            comments = propertyErrorDomainModel.comments,
            email = propertyErrorDomainModel.email,
            incidenceType = incidenceTypeDomainDtoMapper.map(propertyErrorDomainModel.propertyErrorType),
            name = propertyErrorDomainModel.name,
            paymentPeriodicity = periodicityTypeDomainDataMapper.mapToDefault(
                propertyErrorDomainModel.propertyKey.offerType
            ),
            phone = propertyErrorDomainModel.phone,
            propertyId = propertyErrorDomainModel.propertyKey.propertyId,
            transactionType = transactionTypeDomainDataMapper.map(
                propertyErrorDomainModel.propertyKey.offerType
            )
        )
    }
}

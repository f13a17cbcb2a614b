/*
 * Builds the report request DTO from the domain report. Comments and contact fields are copied as
 * they are, and the enum conversions are handed to three smaller mappers. The property key
 * supplies both the property id and the offer type, and the offer type in turn decides the payment
 * periodicity and the transaction type.
 */
package com.zalsafen.lantevex.property.reporterror.data.datasource.api.model.mapper

import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.property.reporterror.data.datasource.api.model.ReportAdErrorDto
import com.zalsafen.lantevex.property.reporterror.domain.model.ReportPropertyErrorDomainModel

/**
 * The default arguments let callers build this mapper with no arguments, while tests can pass
 * their own sub-mappers.
 */
class ReportPropertyErrorDomainDtoMapper(
    private val incidenceTypeDomainDtoMapper: IncidenceTypeDomainDtoMapper = IncidenceTypeDomainDtoMapper(),
    private val periodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper = PeriodicityTypeDomainDataMapper(),
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper = TransactionTypeDomainDataMapper()
) {

    fun map(propertyErrorDomainModel: ReportPropertyErrorDomainModel) =
        with(propertyErrorDomainModel) {
            ReportAdErrorDto(
                comments = comments,
                email = email,
                name = name,
                phone = phone,
                incidenceType = incidenceTypeDomainDtoMapper.map(propertyErrorType),
                paymentPeriodicity = periodicityTypeDomainDataMapper.mapToDefault(propertyKey.offerType),
                propertyId = propertyKey.propertyId,
                transactionType = transactionTypeDomainDataMapper.map(
                    propertyKey.offerType
                )
            )
        }

}

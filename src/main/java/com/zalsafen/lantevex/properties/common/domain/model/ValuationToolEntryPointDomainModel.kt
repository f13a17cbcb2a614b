/*
 * Another stateless singleton search item; like the subsidies entry, it carries no fields.
 */
package com.zalsafen.lantevex.properties.common.domain.model

data object ValuationToolEntryPointDomainModel : SearchItemDomainModel()

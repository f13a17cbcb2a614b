/*
 * Stateless singleton search item; being a data object, its toString is its plain name.
 */
package com.zalsafen.lantevex.properties.common.domain.model

data object SubsidiesEntryPointDomainModel : SearchItemDomainModel()

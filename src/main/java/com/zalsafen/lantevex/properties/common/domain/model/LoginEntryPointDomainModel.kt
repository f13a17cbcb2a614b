/*
 * Payload-free search item singleton; as a data object it gets readable toString and equality.
 */
package com.zalsafen.lantevex.properties.common.domain.model

data object LoginEntryPointDomainModel : SearchItemDomainModel()

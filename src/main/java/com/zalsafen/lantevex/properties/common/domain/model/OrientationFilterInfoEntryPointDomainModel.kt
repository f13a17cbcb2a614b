/*
 * Payload-free search item singleton marking where the orientation filter info entry point
 * appears.
 */
package com.zalsafen.lantevex.properties.common.domain.model

data object OrientationFilterInfoEntryPointDomainModel : SearchItemDomainModel()

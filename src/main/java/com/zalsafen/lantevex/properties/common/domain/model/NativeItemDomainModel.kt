/*
 * Payload-free search item; one shared instance stands for every native item occurrence.
 */
package com.zalsafen.lantevex.properties.common.domain.model

data object NativeItemDomainModel : SearchItemDomainModel()

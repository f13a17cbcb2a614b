/*
 * Groups the promotion feature's domain and data Koin modules into one list.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.promotion.data.di.promotionDataModule
import com.fenlelia.lantevex.promotion.domain.di.promotionDomainModule
import org.koin.core.module.Module

val promotionModules: List<Module> = promotionDomainModule + promotionDataModule

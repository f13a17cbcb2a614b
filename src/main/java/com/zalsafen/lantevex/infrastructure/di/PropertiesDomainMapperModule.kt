/*
 * Binds the properties domain mappers as Koin factories. They come from two packages:
 * properties.domain.mapper, imported under Domain-prefixed aliases, and
 * properties.domain.model.mapper, imported by their plain names. Koin keys a definition by its
 * class, so same-named classes from the two packages are separate definitions, and neither
 * replaces the other.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.properties.domain.model.mapper.CategorySubTypeStringDomainMapper
import com.zalsafen.lantevex.properties.domain.model.mapper.CategoryTypeStringDomainMapper
import com.zalsafen.lantevex.properties.domain.model.mapper.ConservationStatesStringDomainMapper
import com.zalsafen.lantevex.properties.domain.model.mapper.CustomAdOptionsTypeStringDomainMapper
import com.zalsafen.lantevex.properties.domain.model.mapper.ExtrasTypeStringDomainMapper
import com.zalsafen.lantevex.properties.domain.model.mapper.FilterFromMapDomainMapper
import com.zalsafen.lantevex.properties.domain.model.mapper.FilterPurchaseTypeStringDomainMapper
import com.zalsafen.lantevex.properties.domain.model.mapper.FloorTypesStringDomainMapper
import com.zalsafen.lantevex.properties.domain.model.mapper.OrientationsStringDomainMapper
import com.zalsafen.lantevex.properties.domain.model.mapper.SuggestItemMapper
import com.zalsafen.lantevex.properties.domain.model.mapper.TransactionTypeStringDomainMapper
import com.zalsafen.lantevex.properties.domain.mapper.CategorySubTypeStringDomainMapper as DomainCategorySubTypeStringDomainMapper
import com.zalsafen.lantevex.properties.domain.mapper.CategoryTypeStringDomainMapper as DomainCategoryTypeStringDomainMapper
import com.zalsafen.lantevex.properties.domain.mapper.ExtrasTypeStringDomainMapper as DomainExtrasTypeStringDomainMapper
import com.zalsafen.lantevex.properties.domain.mapper.FilterPurchaseTypeStringDomainMapper as DomainFilterPurchaseTypeStringDomainMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val propertiesDomainMapperModule = module {
    // The aliases only tell the names apart in this file. The bound type is still the class from
    // properties.domain.mapper, and that class is what an injection site must ask for.
    factoryOf(::DomainCategorySubTypeStringDomainMapper)
    factoryOf(::DomainCategoryTypeStringDomainMapper)
    factoryOf(::DomainExtrasTypeStringDomainMapper)
    factoryOf(::DomainFilterPurchaseTypeStringDomainMapper)
    // CategorySubTypeStringDomainMapper, CategoryTypeStringDomainMapper,
    // ExtrasTypeStringDomainMapper and FilterPurchaseTypeStringDomainMapper from here on share
    // their simple name with the aliased classes above, but they are different types.
    factoryOf(::CategorySubTypeStringDomainMapper)
    factoryOf(::CategoryTypeStringDomainMapper)
    factoryOf(::ConservationStatesStringDomainMapper)
    factoryOf(::CustomAdOptionsTypeStringDomainMapper)
    factoryOf(::ExtrasTypeStringDomainMapper)
    factoryOf(::FilterFromMapDomainMapper)
    factoryOf(::FilterPurchaseTypeStringDomainMapper)
    factoryOf(::FloorTypesStringDomainMapper)
    factoryOf(::OrientationsStringDomainMapper)
    factoryOf(::SuggestItemMapper)
    factoryOf(::TransactionTypeStringDomainMapper)
}

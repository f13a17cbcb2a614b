/*
 * Flattens a FilterDomainModel into one analytics string of key=value pairs joined by colons,
 * which FiltersTracker sends with the filters-applied event. transactionType and propertyType are
 * always written. Every other filter adds its key only when it holds a value worth reporting.
 * Multi-valued fields are joined with commas inside a single value, and sort is translated through
 * FilterSortTrackingModel.
 */
package com.zalsafen.lantevex.filter.tracking.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.zalsafen.lantevex.base.utils.extensions.doIfNotDefault
import com.zalsafen.lantevex.base.utils.extensions.getIfEqual
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.OccupancyStates
import com.zalsafen.lantevex.filter.domain.model.RentalDurationType

class FilterDomainTrackingMapper {

    /**
     * The result is never empty because the first two puts are unconditional. For example,
     * priceFrom 100000 and a sort whose value is 8 add priceMin=100000 and sort=NEWEST after the
     * two type keys.
     */
    fun map(filterDomainModel: FilterDomainModel): String {
        // buildMap iterates in insertion order, so the output follows the order of the puts below.
        // Each key is put at most once.
        val listToPost = buildMap {
            put("transactionType", filterDomainModel.offerType.trackingName)
            put("propertyType", filterDomainModel.categoryType.trackingName)
            filterDomainModel.categoryType.categorySubtype
                .doIfNotDefault(listOf(CategorySubtype.UNDEFINED)) {
                    put("propertySubType", it.joinToString(",") { it.name })
                }
            filterDomainModel.priceFrom.doIfNotDefault(0) {
                put("priceMin", it.toString())
            }
            filterDomainModel.priceTo.doIfNotDefault(0) {
                put("priceMax", it.toString())
            }

            filterDomainModel.roomsFrom.doIfNotDefault(0) {
                put("roomsMin", it.toString())
            }
            filterDomainModel.roomsTo.doIfNotDefault(0) {
                put("roomsMax", it.toString())
            }
            filterDomainModel.bathroomsFrom.doIfNotDefault(0) {
                put("bathroomsMin", it.toString())
            }
            filterDomainModel.bathroomsTo.doIfNotDefault(0) {
                put("bathroomsMax", it.toString())
            }
            filterDomainModel.surfaceFrom.doIfNotDefault(0) {
                put("mts2Min", it.toString())
            }
            filterDomainModel.surfaceTo.doIfNotDefault(0) {
                put("mts2Max", it.toString())
            }
            filterDomainModel.extras.doIfNotDefault { list ->
                put("features", list.joinToString(",") { it.name })
            }
            filterDomainModel.conservationStates.doIfNotDefault(listOf(ConservationStatesType.UNDEFINED)) { states ->
                put("propertyState", states.joinToString(",") { it.name })
            }
            
            // A sort whose value matches no tracking entry yields null, which leaves the sort key
            // out.
            FilterSortTrackingModel.fromFilterSort(filterDomainModel.sort)
                ?.let { put("sort", it.name) }

            // exactRooms and exactBathrooms depend on getIfEqual comparing the lower and upper
            // bounds, and are left out when neither bound is set. They can appear together with the
            // Min and Max keys.
            if (filterDomainModel.roomsFrom > 0 || filterDomainModel.roomsTo > 0) {
                filterDomainModel.roomsFrom.getIfEqual(filterDomainModel.roomsTo) {
                    put("exactRooms", it.toString().replaceFirstChar { char -> char.titlecase() })
                }
            }
            if (filterDomainModel.bathroomsFrom > 0 || filterDomainModel.bathroomsTo > 0) {
                filterDomainModel.bathroomsFrom.getIfEqual(filterDomainModel.bathroomsTo) {
                    put("exactBathrooms", it.toString().replaceFirstChar { char -> char.titlecase() })
                }
            }
            // A null tracking model leaves publicationDate out.
            filterDomainModel.publicationDate.toTrackingModel()?.let { put("publicationDate", it) }

            // Each custom ad option that is present adds its flag with the literal value True.
            // Absent options add no key at all rather than False.
            if (filterDomainModel.customAdOptions.contains(FilterCustomAdOptions.HAS_VIDEOS_OR_TOUR_VIRTUAL)){
                put("hasVideosOrTourVirtual", "True")
            }
            if (filterDomainModel.customAdOptions.contains(FilterCustomAdOptions.HAS_PRICE_DROP)){
                put("hasPriceDrop", "True")
            }
            if (filterDomainModel.customAdOptions.contains(FilterCustomAdOptions.IS_BANK_FLATS)){
                put("isBankFlats", "True")
            }
            if (filterDomainModel.customAdOptions.contains(FilterCustomAdOptions.HAS_SUBSIDIES)){
                put("hasSubsidies", "True")
            }
            if (filterDomainModel.customAdOptions.contains(FilterCustomAdOptions.HAS_QUALITY_SEAL)){
                put("sealOfQuality", "True")
            }

            // Orientation joins each item's value, not its enum name as features and propertyState
            // do.
            if (filterDomainModel.orientations.isNotEmpty()) {
                put("orientation", filterDomainModel.orientations.joinToString(",") { it.value })
            }

            // ALL is treated as no restriction, so the key is dropped even when other states sit
            // beside it; for example, a list holding ALL and one other state adds nothing.
            if (filterDomainModel.occupancyStates.isNotEmpty() && !filterDomainModel.occupancyStates.contains(OccupancyStates.ALL)) {
                put("occupancyStatus", filterDomainModel.occupancyStates.joinToString(",") { it.value })
            }

            // Same rule as occupancyStatus: an empty list, or one containing ALL, omits rentType.
            if (filterDomainModel.rentalDuration.isNotEmpty() && !filterDomainModel.rentalDuration.contains(RentalDurationType.ALL)) {
                put("rentType", filterDomainModel.rentalDuration.joinToString(",") { it.value })
            }
        }

        // This resolves to the private Map extension below, because Map has no joinToString of its
        // own.
        return listToPost.joinToString()
    }

    /**
     * Each entry becomes key=value, and entries are joined by ':' by default. The inner
     * joinToString runs on a List, so it is the standard library one.
     */
    private fun Map<String, String>.joinToString(separator: String = ":") =
        map { "${it.key}=${it.value}" }.joinToString(separator)
}

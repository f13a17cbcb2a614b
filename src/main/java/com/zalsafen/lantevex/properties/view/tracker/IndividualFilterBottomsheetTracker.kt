/*
 * Records a filters-applied event from a single-filter bottom sheet. It first converts the domain
 * filter model with FilterDomainTrackingMapper and then wraps the result in Event.FiltersApplied.
 */
package com.zalsafen.lantevex.properties.view.tracker

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.tracking.model.mapper.FilterDomainTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class IndividualFilterBottomsheetTracker(
    private val tracker: TaggingPlanTracker,
    private val filterDomainTrackingMapper: FilterDomainTrackingMapper
) {

    fun trackFiltersApplied(filterDomainModel: FilterDomainModel){
        tracker.track(Event.FiltersApplied(filterDomainTrackingMapper.map(filterDomainModel)))
    }

}

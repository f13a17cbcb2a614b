package com.zalsafen.lantevex.microsite.domain.model

// Written from its callers (the microsite data mapper and repository): the tree lacked this class.
// A data class, so that DayHoursDomainModel.hasSameSchedule compares ranges by value.
data class ScheduleModel(
    val from: String,
    val to: String
)

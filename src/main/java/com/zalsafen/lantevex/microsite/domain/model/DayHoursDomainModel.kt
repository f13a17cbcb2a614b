/*
 * Models one weekday's opening hours as a sealed hierarchy with one subclass per day, each holding
 * a closed flag, a required first schedule and an optional second one. Equality depends only on
 * the weekday, while hasSameSchedule compares the hours themselves.
 */
package com.zalsafen.lantevex.microsite.domain.model

sealed class DayHoursDomainModel(
    val closed: Boolean,
    val firstSchedule: ScheduleModel,
    val secondSchedule: ScheduleModel?,
) {

    class Monday(
        closed: Boolean,
        firstSchedule: ScheduleModel,
        secondSchedule: ScheduleModel?,
    ) : DayHoursDomainModel(closed, firstSchedule, secondSchedule)

    class Tuesday(
        closed: Boolean,
        firstSchedule: ScheduleModel,
        secondSchedule: ScheduleModel?,
    ) : DayHoursDomainModel(closed, firstSchedule, secondSchedule)

    class Wednesday(
        closed: Boolean,
        firstSchedule: ScheduleModel,
        secondSchedule: ScheduleModel?,
    ) : DayHoursDomainModel(closed, firstSchedule, secondSchedule)

    class Thursday(
        closed: Boolean,
        firstSchedule: ScheduleModel,
        secondSchedule: ScheduleModel?,
    ) : DayHoursDomainModel(closed, firstSchedule, secondSchedule)

    class Friday(
        closed: Boolean,
        firstSchedule: ScheduleModel,
        secondSchedule: ScheduleModel?,
    ) : DayHoursDomainModel(closed, firstSchedule, secondSchedule)

    class Saturday(
        closed: Boolean,
        firstSchedule: ScheduleModel,
        secondSchedule: ScheduleModel?,
    ) : DayHoursDomainModel(closed, firstSchedule, secondSchedule)

    class Sunday(
        closed: Boolean,
        firstSchedule: ScheduleModel,
        secondSchedule: ScheduleModel?,
    ) : DayHoursDomainModel(closed, firstSchedule, secondSchedule)

    /**
     * Compares only the two schedules and ignores the closed flag and the weekday, so a Monday and
     * a Friday with equal slots match; slot equality comes from ScheduleModel.
     */
    fun hasSameSchedule(other: DayHoursDomainModel): Boolean =
        this.firstSchedule == other.firstSchedule && this.secondSchedule == other.secondSchedule

    /**
     * Two values are equal exactly when their runtime subclass matches, so Monday(false, a, null)
     * equals Monday(true, b, c), and a set keeps at most one entry per weekday.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && this.javaClass == other.javaClass
    }

    override fun hashCode() = this.javaClass.hashCode()
}

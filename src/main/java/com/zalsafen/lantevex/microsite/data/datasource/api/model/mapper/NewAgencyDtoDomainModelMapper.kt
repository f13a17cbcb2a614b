/*
 * Converts a NewAgencyDto, which splits agency data between a publisher part and minisite details,
 * into a NewAgencyDomainModel. The public map builds the whole model in one pass and hands nested
 * pieces to private helpers: the address with its coordinates, team members, finished projects and
 * weekly business hours. Absent optional texts become empty strings and absent lists become empty
 * lists, with finishedProjects and corporativeVideoUrl passed on as they are. The mapper holds no
 * state, so each call stands alone.
 */
package com.zalsafen.lantevex.microsite.data.datasource.api.model.mapper

import com.zalsafen.lantevex.microsite.data.datasource.api.model.AgencyAddressDto
import com.zalsafen.lantevex.microsite.data.datasource.api.model.BusinessHoursDto
import com.zalsafen.lantevex.microsite.data.datasource.api.model.CoordinateDto
import com.zalsafen.lantevex.microsite.data.datasource.api.model.FinishedProjectDto
import com.zalsafen.lantevex.microsite.data.datasource.api.model.NewAgencyDto
import com.zalsafen.lantevex.microsite.data.datasource.api.model.TeamMemberDto
import com.zalsafen.lantevex.microsite.domain.model.AgencyAddressDomainModel
import com.zalsafen.lantevex.microsite.domain.model.CoordinatesDomainModel
import com.zalsafen.lantevex.microsite.domain.model.DayHoursDomainModel
import com.zalsafen.lantevex.microsite.domain.model.FinishedProjectDomainModel
import com.zalsafen.lantevex.microsite.domain.model.NewAgencyDomainModel
import com.zalsafen.lantevex.microsite.domain.model.ScheduleModel
import com.zalsafen.lantevex.microsite.domain.model.TeamMemberDomainModel

class NewAgencyDtoDomainModelMapper {
    /**
     * name and publisherId are copied without a default, while createdAt is always set to an empty
     * string whatever the DTO holds. A null businessHours gives an empty list, not null.
     */
    fun map(newAgencyDto: NewAgencyDto): NewAgencyDomainModel =
        NewAgencyDomainModel(
            name = newAgencyDto.publisher.name,
            web = newAgencyDto.publisher.web ?: "",
            publisherId = newAgencyDto.publisherId,
            email = newAgencyDto.publisher.email ?: "",
            headerImage = newAgencyDto.minisiteDetails.headerImage ?: "",
            logoUrl = newAgencyDto.publisher.logoUrl ?: "",
            hasSelloCalidad = newAgencyDto.publisher.hasSelloCalidad,
            phone = newAgencyDto.publisher.phone ?: "",
            address = mapAgency(newAgencyDto.publisher.address),
            createdAt = "",
            description = newAgencyDto.publisher.description ?: "",
            publicationTypes = newAgencyDto.publisher.publicationTypes,
            businessHours = newAgencyDto.minisiteDetails.businessHours?.let { mapBusinessHours(it) }
                ?: listOf(),
            corporativeVideoUrl = newAgencyDto.minisiteDetails.corporativeVideoUrl,
            finishedProjects = newAgencyDto.minisiteDetails.finishedProjects?.map {
                // Unlike teamMembers, languages and services, a null finishedProjects stays null
                // instead of becoming an empty list.
                mapFinishedProjectDtoDomainModel(it)
            },
            languages = newAgencyDto.minisiteDetails.languages ?: listOf(),
            services = newAgencyDto.minisiteDetails.services ?: listOf(),
            teamMembers = newAgencyDto.minisiteDetails.teamMembers?.map { mapTeamMember(it) }
                ?: listOf()
        )

    /**
     * Checks the seven days in fixed order, Monday to Sunday, and adds an entry only for a day
     * that is present and passes isOpen(). The result therefore follows weekday order and holds
     * zero to seven entries, with absent or rejected days simply missing. An accepted day must
     * have at least one hours pair, or hours[0] throws IndexOutOfBoundsException.
     */
    private fun mapBusinessHours(businessHoursDto: BusinessHoursDto): List<DayHoursDomainModel> {
        val dayHours = mutableListOf<DayHoursDomainModel>()
        businessHoursDto.monday?.let {
            if (it.isOpen()) {
                // For hours [["09:00","14:00"],["16:00","20:00"]] the first schedule is 09:00 to
                // 14:00 and the second is 16:00 to 20:00.
                val morningAvailable = mapSchedule(it.hours[0])
                // Only the second pair is read, so any third or later pair is ignored. With a
                // single pair the second schedule is null.
                val afternoonAvailable = if (it.hours.size > 1) {
                    mapSchedule(it.hours[1])
                } else {
                    null
                }
                // closed is copied from the DTO as it is, even though the day has already passed
                // the isOpen() check.
                dayHours.add(
                    DayHoursDomainModel.Monday(
                        closed = it.closed,
                        firstSchedule = morningAvailable,
                        secondSchedule = afternoonAvailable
                    )
                )
            }
        }
        // Tuesday and every later day repeat Monday's steps and differ only in which
        // DayHoursDomainModel subtype they build. A change to one block has to be made in all
        // seven.
        businessHoursDto.tuesday?.let {
            if (it.isOpen()) {
                val morningAvailable = mapSchedule(it.hours[0])
                val afternoonAvailable = if (it.hours.size > 1) {
                    mapSchedule(it.hours[1])
                } else {
                    null
                }
                dayHours.add(
                    DayHoursDomainModel.Tuesday(
                        closed = it.closed,
                        firstSchedule = morningAvailable,
                        secondSchedule = afternoonAvailable
                    )
                )
            }
        }
        businessHoursDto.wednesday?.let {
            if (it.isOpen()) {
                val morningAvailable = mapSchedule(it.hours[0])
                val afternoonAvailable = if (it.hours.size > 1) {
                    mapSchedule(it.hours[1])
                } else {
                    null
                }
                dayHours.add(
                    DayHoursDomainModel.Wednesday(
                        closed = it.closed,
                        firstSchedule = morningAvailable,
                        secondSchedule = afternoonAvailable
                    )
                )
            }
        }
        businessHoursDto.thursday?.let {
            if (it.isOpen()) {
                val morningAvailable = mapSchedule(it.hours[0])
                val afternoonAvailable = if (it.hours.size > 1) {
                    mapSchedule(it.hours[1])
                } else {
                    null
                }
                dayHours.add(
                    DayHoursDomainModel.Thursday(
                        closed = it.closed,
                        firstSchedule = morningAvailable,
                        secondSchedule = afternoonAvailable
                    )
                )
            }
        }
        businessHoursDto.friday?.let {
            if (it.isOpen()) {
                val morningAvailable = mapSchedule(it.hours[0])
                val afternoonAvailable = if (it.hours.size > 1) {
                    mapSchedule(it.hours[1])
                } else {
                    null
                }
                dayHours.add(
                    DayHoursDomainModel.Friday(
                        closed = it.closed,
                        firstSchedule = morningAvailable,
                        secondSchedule = afternoonAvailable
                    )
                )
            }
        }
        businessHoursDto.saturday?.let {
            if (it.isOpen()) {
                val morningAvailable = mapSchedule(it.hours[0])
                val afternoonAvailable = if (it.hours.size > 1) {
                    mapSchedule(it.hours[1])
                } else {
                    null
                }
                dayHours.add(
                    DayHoursDomainModel.Saturday(
                        closed = it.closed,
                        firstSchedule = morningAvailable,
                        secondSchedule = afternoonAvailable
                    )
                )
            }
        }
        // Sunday is checked last, so when it is open it is always the final entry in the list.
        businessHoursDto.sunday?.let {
            if (it.isOpen()) {
                val morningAvailable = mapSchedule(it.hours[0])
                val afternoonAvailable = if (it.hours.size > 1) {
                    mapSchedule(it.hours[1])
                } else {
                    null
                }
                dayHours.add(
                    DayHoursDomainModel.Sunday(
                        closed = it.closed,
                        firstSchedule = morningAvailable,
                        secondSchedule = afternoonAvailable
                    )
                )
            }
        }

        // Returns a read-only copy, so callers can't add to the list that was being built.
        return dayHours.toList()
    }

    /**
     * Expects a list of at least two strings: the first is the start and the second is the end,
     * and any extras are ignored. A shorter list throws IndexOutOfBoundsException.
     */
    private fun mapSchedule(hourList: List<String>) = ScheduleModel(
        from = hourList[0],
        to = hourList[1]
    )

    /**
     * id is copied as is, while a null name, imageUrl or job becomes an empty string.
     */
    private fun mapTeamMember(teamMemberDto: TeamMemberDto): TeamMemberDomainModel =
        TeamMemberDomainModel(
            id = teamMemberDto.id,
            name = teamMemberDto.name.orEmpty(),
            imageUrl = teamMemberDto.imageUrl.orEmpty(),
            job = teamMemberDto.job.orEmpty()
        )

    /**
     * url is passed through unchanged, without the empty-string default that name gets.
     */
    private fun mapFinishedProjectDtoDomainModel(
        finishedProjectDto: FinishedProjectDto
    ): FinishedProjectDomainModel =
        FinishedProjectDomainModel(
            id = finishedProjectDto.id,
            name = finishedProjectDto.name.orEmpty(),
            url = finishedProjectDto.url
        )


    /**
     * Despite its name, this maps only the publisher's address. Null text parts become empty
     * strings, and missing coordinates stay null.
     */
    private fun mapAgency(addressDto: AgencyAddressDto): AgencyAddressDomainModel {
        return AgencyAddressDomainModel(
            coordinates = addressDto.coordinates?.let { mapCoordinates(it) },
            name = addressDto.name.orEmpty(),
            number = addressDto.number.orEmpty(),
            province = addressDto.province.orEmpty(),
            town = addressDto.town.orEmpty(),
            zipCode = addressDto.zipCode.orEmpty()
        )
    }

    /**
     * Copies latitude and longitude straight across with no conversion or range check.
     */
    private fun mapCoordinates(coordinates: CoordinateDto) = CoordinatesDomainModel(
        latitude = coordinates.latitude,
        longitude = coordinates.longitude
    )
}

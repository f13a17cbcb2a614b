/*
 * Turns one NewAgencyDomainModel into the pieces of an agency microsite screen: toolbar title,
 * header, about-us, team and finished-project models. Each public method reads the same model and
 * builds its own piece, and the class holds only the injected StringProvider, so the methods can
 * be called in any order. Private helpers map codes such as service keys, ISO language codes,
 * weekdays and months to string resources, and assemble the schedule, location, phone, web and
 * language texts. Unknown codes map to null and end up dropped or as empty strings rather than as
 * errors.
 */
package com.zalsafen.lantevex.microsite.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.ui.extensions.formatWithMask
import com.zalsafen.lantevex.microsite.R
import com.zalsafen.lantevex.microsite.domain.model.AgencyAddressDomainModel
import com.zalsafen.lantevex.microsite.domain.model.DayHoursDomainModel
import com.zalsafen.lantevex.microsite.domain.model.NewAgencyDomainModel
import com.zalsafen.lantevex.microsite.view.model.AboutUsUiModel
import com.zalsafen.lantevex.microsite.view.model.AgencyHeaderUiModel
import com.zalsafen.lantevex.microsite.view.model.AgencyProjectsPresentationModel
import com.zalsafen.lantevex.microsite.view.model.CoordinatesUiModel
import com.zalsafen.lantevex.microsite.view.model.TeamMemberUiModel
import com.zalsafen.lantevex.microsite.view.model.TeamUiModel
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.util.Locale

class NewAgencyDomainViewMapper(private val stringProvider: StringProvider) {
    fun mapToolbarTitle(newAgencyDomainModel: NewAgencyDomainModel): String =
        stringProvider.getString(R.string.microsite_toolbar_title, newAgencyDomainModel.name)

    /**
     * A createdAt that does not parse as an ISO date leaves since as an empty string. hasProjects
     * treats a null finishedProjects list like an empty one, while teamMembers is read as a
     * non-null list.
     */
    fun mapToHeader(newAgencyDomainModel: NewAgencyDomainModel): AgencyHeaderUiModel =
        AgencyHeaderUiModel(
            agencyName = newAgencyDomainModel.name,
            agencyLogo = newAgencyDomainModel.logoUrl,
            headerImage = newAgencyDomainModel.headerImage,
            hasSeal = newAgencyDomainModel.hasSelloCalidad,
            since = mapSince(newAgencyDomainModel.createdAt)?.let {
                stringProvider.getString(R.string.microsite_since, it)
            } ?: "",
            location = mapLocation(newAgencyDomainModel.address),
            phone = formatPhone(newAgencyDomainModel.phone),
            urlFormatted = mapWeb(newAgencyDomainModel.web),
            url = newAgencyDomainModel.web,
            email = newAgencyDomainModel.email,
            schedule = mapSchedule(newAgencyDomainModel.businessHours),
            languages = mapLanguages(newAgencyDomainModel.languages),
            hasTeam = newAgencyDomainModel.teamMembers.isNotEmpty(),
            hasProjects = !newAgencyDomainModel.finishedProjects.isNullOrEmpty()
        )

    /**
     * Service keys that mapService does not know are dropped before lookup, so ["NEGOTIATION",
     * "FOO"] gives one service string. A null video URL becomes "", and missing coordinates give a
     * null coordinatesUiModel.
     */
    fun mapToAboutUs(newAgencyDomainModel: NewAgencyDomainModel): AboutUsUiModel =
        AboutUsUiModel(
            agencyName = newAgencyDomainModel.name,
            email = newAgencyDomainModel.email,
            phoneNumber = formatPhone(newAgencyDomainModel.phone),
            description = newAgencyDomainModel.description,
            videoUrl = newAgencyDomainModel.corporativeVideoUrl.orEmpty(),
            services = newAgencyDomainModel.services
                .mapNotNull(::mapService)
                .map { serviceRes -> stringProvider.getString(serviceRes) },
            coordinatesUiModel = newAgencyDomainModel.address.coordinates?.let { coordinates ->
                CoordinatesUiModel(
                    latitude = coordinates.latitude,
                    longitude = coordinates.longitude
                )
            },
            location = mapLocation(newAgencyDomainModel.address)
        )

    fun mapToTeam(newAgencyDomainModel: NewAgencyDomainModel): TeamUiModel =
        TeamUiModel(
            teamMembers = newAgencyDomainModel.teamMembers.map {
                TeamMemberUiModel(id = it.id, imageUrl = it.imageUrl, name = it.name, job = it.job)
            }
        )

    /**
     * The list position becomes the image index, so the first project gets 0. A null list gives
     * an empty result.
     */
    fun mapFinishedProjects(model: NewAgencyDomainModel): List<AgencyProjectsPresentationModel> =
        model.finishedProjects?.mapIndexed { index, it ->
            AgencyProjectsPresentationModel(
                it.name,
                MediaUrl.Image(url = it.url, index = index)
            )
        } ?: listOf()


    /**
     * Returns null for any key not listed here, and mapToAboutUs then drops that service.
     */
    private fun mapService(serviceDomain: String): Int? =
        when (serviceDomain) {
            "PROPERTY_ADVERTISING" -> R.string.services_property_advertising
            "VIRTUAL_TOUR" -> R.string.services_virtual_tour
            "VISITS_MANAGEMENT" -> R.string.services_visits_management
            "LEGAL_ADVICE" -> R.string.services_legal_advice
            "DOCUMENTATION" -> R.string.services_documentation
            "NEGOTIATION" -> R.string.services_negotiation
            "FINANCIAL_SEARCH" -> R.string.services_financial_search
            "ADMINISTRATIVE_MANAGEMENT" -> R.string.services_administrative_management
            "RENT_ISSUES_MANAGEMENT" -> R.string.services_rent_issues_management
            else -> null
        }

    /**
     * Closed days are skipped. Each open day starts a group that takes in the run of following
     * days sharing its schedule, and each group becomes one capitalized line. With Mon–Fri at the
     * same hours, a different Saturday and a closed Sunday, the result is two lines: a
     * Monday–Friday range and a single Saturday. The final trim removes the trailing newline, and
     * an empty list gives "".
     */
    fun mapSchedule(dayList: List<DayHoursDomainModel>): String {
        val scheduleStringBuilder = StringBuilder()
        dayList.toMutableList()
            .apply {
                val usedDayList = mutableListOf<DayHoursDomainModel>()
                // Days already absorbed into an earlier group are recorded in usedDayList, so they
                // are not printed again as the start of a new line.
                dayList.forEachIndexed { index, dayHoursDomainModel ->
                    if (!dayHoursDomainModel.closed && !usedDayList.contains(dayHoursDomainModel)) {
                        val today = dayHoursDomainModel
                        val grouped = mutableListOf(today)
                        // Group the following consecutive days that share the same schedule
                        for (nextIndex in index + 1 until dayList.size) {
                            val nextDay = dayList[nextIndex]
                            if (today.hasSameSchedule(nextDay)) {
                                grouped.add(nextDay)
                                usedDayList.add(nextDay)
                            } else {
                                // The run stops at the first day that differs, so only consecutive
                                // days are grouped, and a later matching day opens its own line.
                                break
                            }
                        }
                        scheduleStringBuilder.apply {
                            append(formatDay(grouped).fcCapitalize())
                            append("\n")
                        }
                    }
                }
            }
        return scheduleStringBuilder.toString().trim()
    }

    /**
     * A group of one uses the single template, two use the "and" template, and three or more use
     * the "to" template with only the first and last day. The hours always come from the first
     * day, since the group shares them. The optional second range follows a space, and trim drops
     * that space when there is none.
     */
    private fun formatDay(grouped: MutableList<DayHoursDomainModel>) =
        (when (grouped.size) {
            1 -> stringProvider.getString(
                R.string.microsite_schedule_single,
                mapDay(grouped[0]),
                grouped[0].firstSchedule.from,
                grouped[0].firstSchedule.to
            )
            2 -> stringProvider.getString(
                R.string.microsite_schedule_and,
                mapDay(grouped[0]),
                mapDay(grouped[1]),
                grouped[0].firstSchedule.from,
                grouped[0].firstSchedule.to
            )
            else -> stringProvider.getString(
                R.string.microsite_schedule_to,
                mapDay(grouped[0]),
                mapDay(grouped[grouped.size - 1]),
                grouped[0].firstSchedule.from,
                grouped[0].firstSchedule.to
            )
        } + " " +
            (grouped[0].secondSchedule?.let { schedule ->
                stringProvider.getString(
                    R.string.microsite_schedule_second,
                    schedule.from,
                    schedule.to
                )
            } ?: "")).trim()


    /**
     * Saturday and Sunday use the string ids ending in _plural, while the weekdays do not.
     */
    private fun mapDay(dayHoursDomainModel: DayHoursDomainModel): String {
        val resId = when (dayHoursDomainModel) {
            is DayHoursDomainModel.Monday -> R.string.microsite_monday
            is DayHoursDomainModel.Tuesday -> R.string.microsite_tuesday
            is DayHoursDomainModel.Wednesday -> R.string.microsite_wednesday
            is DayHoursDomainModel.Thursday -> R.string.microsite_thursday
            is DayHoursDomainModel.Friday -> R.string.microsite_friday
            is DayHoursDomainModel.Saturday -> R.string.microsite_saturday_plural
            is DayHoursDomainModel.Sunday -> R.string.microsite_sunday_plural
        }
        return stringProvider.getString(resId)
    }

    private fun mapLocation(address: AgencyAddressDomainModel): String {
        // Yields "name number - zip town (province)" with only the first character capitalized.
        // Empty fields still leave their spaces and separators in place.
        return "${address.name} ${address.number} - ${address.zipCode} ${address.town} (${address.province})".fcCapitalize()
    }

    /**
     * LocalDate.parse accepts only ISO yyyy-MM-dd text, so "2015-03-20" gives the March string
     * followed by 2015. Text with a time part or any other layout throws DateTimeParseException
     * and gives null.
     */
    private fun mapSince(createdAt: String) =
        try {
            val localDate = LocalDate.parse(createdAt)
            "${mapMonth(localDate.monthValue)} ${localDate.year}"
        } catch (e: DateTimeParseException) {
            null
        }

    /**
     * Any value outside 1–11 falls to December, but LocalDate.monthValue only supplies 1–12.
     */
    private fun mapMonth(month: Int): String {
        val resId = when (month) {
            1 -> R.string.microsite_january
            2 -> R.string.microsite_february
            3 -> R.string.microsite_march
            4 -> R.string.microsite_april
            5 -> R.string.microsite_may
            6 -> R.string.microsite_june
            7 -> R.string.microsite_july
            8 -> R.string.microsite_august
            9 -> R.string.microsite_september
            10 -> R.string.microsite_october
            11 -> R.string.microsite_november
            else -> R.string.microsite_december
        }
        return stringProvider.getString(resId)
    }

    /**
     * Numbers starting with "+34" get the longer five-group mask, any other non-empty number gets
     * the four-group mask, and an empty number stays empty.
     */
    private fun formatPhone(phone: String) =
        when {
            phone.startsWith("+34") -> phone.formatWithMask(BASE_SPAIN_MASK)
            phone.isNotEmpty() -> phone.formatWithMask(BASE_NO_SPAIN_MASK)
            else -> ""
        }

    private fun mapWeb(web: String): String =
        web.replaceFirst("http://", "").replaceFirst("https://", "")

    private fun mapLanguages(languages: List<String>): String =
        when {
            languages.isEmpty() -> ""
            languages.size == 1 -> mapSingleLanguage(languages)
            else -> mapMultipleLanguage(languages)
        }

    /**
     * Names the languages, then reduceIndexed joins all but the last with ", ", skipping unknown
     * codes. The last code is named separately as languageEnd. For ["es", "en", "fr"] the result
     * is "<Spanish>, <English>" plus "<French>". If the first code is unknown, the first known
     * middle name becomes the start. If the last code is unknown, or nothing before it is known,
     * the result is "".
     */
    private fun mapMultipleLanguage(languages: List<String>): String {
        val multiLanguageWords = languages.map { language -> mapIsoLanguage(language) }
            .reduceIndexed { index, acc, language ->
                language?.let { if (index == languages.size - 1) acc else acc?.let { "$it, $language" } ?: language } ?: acc
            } ?: ""
        val languageEnd = mapIsoLanguage(languages[languages.size - 1])

        return if (multiLanguageWords.isNotEmpty() && languageEnd != null) {
            when {
                // Locale.toString() gives forms such as "es_ES", so any Spanish default locale
                // matches. Then, when the final language name starts with 'i', the _e template is
                // chosen instead of the plain one.
                Locale.getDefault().toString()
                    .startsWith("es") && languageEnd.first() == 'i' -> {
                    stringProvider.getString(
                        R.string.microsite_languages_multiple_e,
                        multiLanguageWords, languageEnd
                    )
                }
                else -> stringProvider.getString(
                    R.string.microsite_languages_multiple,
                    multiLanguageWords, languageEnd
                )
            }
        } else ""
    }

    /**
     * An unknown single code gives "" rather than a template with a blank name.
     */
    private fun mapSingleLanguage(languages: List<String>): String =
        mapIsoLanguage(languages[0])?.let {
            stringProvider.getString(R.string.microsite_languages_single, it)
        } ?: ""

    private fun mapIsoLanguage(language: String): String? =
        when (language) {
            "es" -> stringProvider.getString(R.string.microsite_languages_spanish)
            "de" -> stringProvider.getString(R.string.microsite_languages_deutsch)
            "en" -> stringProvider.getString(R.string.microsite_languages_english)
            "fr" -> stringProvider.getString(R.string.microsite_languages_french)
            "ca" -> stringProvider.getString(R.string.microsite_languages_catalan)
            "it" -> stringProvider.getString(R.string.microsite_languages_italian)
            "eu" -> stringProvider.getString(R.string.microsite_languages_euskera)
            "gl" -> stringProvider.getString(R.string.microsite_languages_galician)
            "pt" -> stringProvider.getString(R.string.microsite_languages_portuguese)
            else -> null
        }

    companion object {
        /**
         * These masks are passed to formatWithMask by formatPhone, with the five-group mask
         * reserved for "+34" numbers.
         */
        private const val BASE_SPAIN_MASK = "### ### ## ## ##"
        private const val BASE_NO_SPAIN_MASK = "### ## ## ##"
    }
}

/**
 * Changes only the first character, and only when it is lowercase, using title case for the
 * default locale. The rest stays as it is, so "calle mayor" becomes "Calle mayor", and an empty
 * string is returned unchanged.
 */
fun String.fcCapitalize(): String {
    if (length > 0) {
        val c = get(0)
        return StringBuilder()
            .append(if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString())
            .append(substring(1))
            .toString()
    }
    return this
}

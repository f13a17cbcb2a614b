/*
 * Builds the initial UI state of the report-error form from the screen arguments and the current
 * user. Name, phone and email come from whichever kind of User is passed. The ad and publisher
 * data come from the arguments. The fields the reporter fills in start blank: additional info is
 * empty and the veracity check is false. The nine cause items are built once, when the mapper is
 * constructed, and every map call reuses those same instances.
 */
package com.fenlelia.reporterror.presentation.view.model.mapper

import com.fenlelia.lantevex.reporterror.presentation.R
import com.fenlelia.lantevex.user.domain.User
import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.reporterror.domain.model.PropertyErrorType
import com.fenlelia.reporterror.presentation.view.model.ReportErrorOrigin
import com.fenlelia.reporterror.presentation.view.model.ReportPropertyErrorArguments
import com.fenlelia.reporterror.presentation.view.model.ReportPropertyErrorUiModel

/**
 * Only this exact, case-sensitive value from the arguments selects the LANTEVEX origin.
 */
private const val ORIGIN_LANTEVEX = "LANTEVEX"

class ReportPropertyErrorViewMapper(stringProvider: StringProvider) {

    /**
     * Each cause pairs a label resolved through StringProvider with the domain error type it
     * reports. Labels are resolved once, in the constructor, not on each map call.
     */
    private val lowQuality = ReportPropertyErrorUiModel.CauseItem(
        text = stringProvider.getString(R.string.property_report_error_cause_more_low_quality),
        propertyErrorType = PropertyErrorType.MISSING_INFORMATION
    )
    private val possibleFraud = ReportPropertyErrorUiModel.CauseItem(
        text = stringProvider.getString(R.string.property_report_error_cause_possible_fraud),
        propertyErrorType = PropertyErrorType.POSSIBLE_FRAUD
    )
    private val errorInLocation = ReportPropertyErrorUiModel.CauseItem(
        text = stringProvider.getString(R.string.property_report_error_cause_error_in_location),
        propertyErrorType = PropertyErrorType.ERROR_IN_LOCATION
    )
    private val alreadySoldRented = ReportPropertyErrorUiModel.CauseItem(
        text = stringProvider.getString(R.string.property_report_error_cause_already_sold_rented),
        propertyErrorType = PropertyErrorType.ALREADY_SOLD_RENTED
    )
    private val illegalContent = ReportPropertyErrorUiModel.CauseItem(
        text = stringProvider.getString(R.string.property_report_error_illegal_content),
        propertyErrorType = PropertyErrorType.ILLEGAL_CONTENT
    )
    /**
     * The offensive-comments label is reported as DISCRIMINATION.
     */
    private val offensiveComments = ReportPropertyErrorUiModel.CauseItem(
        text = stringProvider.getString(R.string.property_report_error_offensive_comments),
        propertyErrorType = PropertyErrorType.DISCRIMINATION
    )
    /**
     * The not-private label is reported as NOT_PARTICULAR.
     */
    private val professionalAgent = ReportPropertyErrorUiModel.CauseItem(
        text = stringProvider.getString(R.string.property_report_error_cause_not_private),
        propertyErrorType = PropertyErrorType.NOT_PARTICULAR
    )
    private val notAnswering = ReportPropertyErrorUiModel.CauseItem(
        text = stringProvider.getString(R.string.property_report_error_not_answering),
        propertyErrorType = PropertyErrorType.NOT_ANSWERING
    )
    private val badCategory = ReportPropertyErrorUiModel.CauseItem(
        text = stringProvider.getString(R.string.property_report_error_bad_category),
        propertyErrorType = PropertyErrorType.BAD_CATEGORY
    )

    /**
     * Arguments supply the ad's identity, publisher, client type, date and backweb URL, while the
     * user supplies the contact details. The result reflects the user at call time and does not
     * track later changes.
     */
    fun map(
        arguments: ReportPropertyErrorArguments,
        user: User
    ): ReportPropertyErrorUiModel {

        return ReportPropertyErrorUiModel(
            propertyKey = arguments.propertyKey,
            name = mapName(user),
            phone = mapPhone(user),
            emailField = mapEmail(user),
            causes = loadCauses(),
            additionalInfoField = "",
            publisherId = arguments.publisherId,
            origin = mapOrigin(arguments.origin),
            isFraudOrOffensiveAccepted = false,
            clientType = arguments.clientType,
            requestDate = arguments.date,
            backwebUrl = arguments.backwebUrl
        )
    }

    private fun mapName(it: User): String {
        // This when compiles without an else only because UserGuest and UserLogged cover every
        // User.
        return when (it) {
            is UserGuest -> it.name
            is UserLogged -> it.name
        }
    }

    private fun mapPhone(it: User): String {
        // Only logged users without a phone get an empty string. Guests, users with a phone and
        // validated users all return their stored phone.
        return when (it) {
            is UserGuest -> it.phone
            is UserLogged.WithoutPhone -> ""
            is UserLogged.WithPhone -> it.phone
            is UserLogged.Validated -> it.phone
        }
    }

    private fun mapEmail(it: User): ReportPropertyErrorUiModel.EmailField {
        // Both kinds of user fill the email text from userName. The boolean is true only for
        // guests.
        return when (it) {
            is UserGuest -> ReportPropertyErrorUiModel.EmailField(it.userName, true)
            is UserLogged -> ReportPropertyErrorUiModel.EmailField(it.userName, false)
        }
    }

    /**
     * A new list is returned on each call, always in this fixed order with lowQuality first, but
     * it holds the shared item instances.
     */
    private fun loadCauses(): List<ReportPropertyErrorUiModel.CauseItem> {
        return listOf(
            lowQuality, possibleFraud,
            errorInLocation, alreadySoldRented,
            illegalContent, offensiveComments,
            professionalAgent, notAnswering, badCategory
        )
    }

    private fun mapOrigin(origin: String): ReportErrorOrigin =
        when (origin) {
            // Only the exact, case-sensitive "LANTEVEX" maps to LANTEVEX; any other string,
            // including empty or lowercase, becomes HABITACLIA.
            ORIGIN_LANTEVEX -> ReportErrorOrigin.LANTEVEX
            else -> ReportErrorOrigin.HABITACLIA
        }
}

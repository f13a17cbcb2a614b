/*
 * Builds the starting report-error form model from the screen arguments and the current user.
 * Name, phone and email are prefilled according to the user type, and the cause list depends on
 * the client type. Cause items are created once per mapper instance and reused by both lists. The
 * returned model starts with no selected cause and empty comments.
 */
package com.zalsafen.lantevex.property.reporterror.view.model.mapper

import com.zalsafen.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.property.reporterror.R
import com.zalsafen.lantevex.property.reporterror.domain.model.PropertyErrorType
import com.zalsafen.lantevex.property.reporterror.view.model.ReportPropertyErrorViewModel
import com.zalsafen.lantevex.property.reporterror.view.presenter.ReportPropertyErrorArguments
import com.zalsafen.lantevex.user.domain.model.User
import com.zalsafen.lantevex.user.domain.model.UserGuest
import com.zalsafen.lantevex.user.domain.model.UserLogged

class ReportPropertyErrorViewMapper(private val stringProvider: StringProvider) {


    /**
     * Each cause label is resolved through the string provider when the mapper is constructed, so
     * the labels stay fixed for the mapper's lifetime.
     */
    private val lowQuality = ReportPropertyErrorViewModel.CauseItem(
        stringProvider.getString(R.string.property_report_error_cause_more_low_quality),
        PropertyErrorType.LOW_QUALITY
    )


    private val possibleFraud = ReportPropertyErrorViewModel.CauseItem(
        stringProvider.getString(R.string.property_report_error_cause_possible_fraud),
        PropertyErrorType.POSSIBLE_FRAUD
    )


    private val errorInLocation = ReportPropertyErrorViewModel.CauseItem(
        stringProvider.getString(R.string.property_report_error_cause_error_in_location),
        PropertyErrorType.ERROR_IN_LOCATION
    )


    private val alreadySoldRented = ReportPropertyErrorViewModel.CauseItem(
        stringProvider.getString(R.string.property_report_error_cause_already_sold_rented),
        PropertyErrorType.ALREADY_SOLD_RENTED
    )


    private val others = ReportPropertyErrorViewModel.CauseItem(
        stringProvider.getString(R.string.property_report_error_cause_other),
        PropertyErrorType.OTHERS
    )

    /**
     * Offered only for private listings.
     */
    private val notPrivate = ReportPropertyErrorViewModel.CauseItem(
        stringProvider.getString(R.string.property_report_error_cause_not_private),
        PropertyErrorType.NOT_PRIVATE
    )


    /**
     * causeSelected keeps its null default, so mapping this model to the domain before the user
     * picks a cause gives UNDEFINED.
     */
    fun map(arguments: ReportPropertyErrorArguments, user: User): ReportPropertyErrorViewModel {
        return ReportPropertyErrorViewModel(
            propertyKey = arguments.propertyKey,
            name = mapName(user),
            phone = mapPhone(user),
            causes = mapCauses(arguments.clientType),
            emailField = mapEmail(user),
            additionalInfoField = ""
        )
    }

    private fun mapName(user: User): String {
        return when (user) {
            is UserGuest -> user.name
            is UserLogged -> user.name
        }
    }

    /**
     * A logged user without a phone gets an empty string, so the form shows a blank phone field
     * instead of failing.
     */
    private fun mapPhone(user: User): String {
        return when (user) {
            is UserGuest -> user.phone
            is UserLogged.WithPhone -> user.phone
            is UserLogged.WithoutPhone -> ""
            is UserLogged.Validated -> user.phone
        }
    }

    /**
     * The user's userName fills the email text. Only guests can edit it; logged users get a locked
     * field.
     */
    private fun mapEmail(user: User): ReportPropertyErrorViewModel.EmailField {
        return when (user) {
            is UserGuest -> ReportPropertyErrorViewModel.EmailField(user.userName, enable = true)
            is UserLogged -> ReportPropertyErrorViewModel.EmailField(user.userName, enable = false)
        }
    }

    /**
     * The when covers both ClientType values with no else branch, so adding a client type will not
     * compile until a branch is added here.
     */
    private fun mapCauses(clientType: ClientType): List<ReportPropertyErrorViewModel.CauseItem> {
        return when (clientType) {
            ClientType.PROFESSIONAL -> loadProfessionalCauses()
            ClientType.PRIVATE -> loadPrivateCauses()
        }
    }


    private fun loadProfessionalCauses(): List<ReportPropertyErrorViewModel.CauseItem> {
        return listOf(
            lowQuality,
            possibleFraud,
            errorInLocation,
            alreadySoldRented,
            others
        )
    }

    /**
     * Same as the professional list with notPrivate inserted second, giving six causes instead of
     * five, in this order.
     */
    private fun loadPrivateCauses(): List<ReportPropertyErrorViewModel.CauseItem> {
        return listOf(
            lowQuality,
            notPrivate,
            possibleFraud,
            errorInLocation,
            alreadySoldRented,
            others
        )
    }
}

/*
 * Maps a takeout domain record to the UI state for its status, taking display text from
 * StringProvider. Each TakeoutStatus yields exactly one TakeoutUiModel variant. ERROR and
 * TAKEOUT_EXPIRED share the Error variant and differ only in title.
 */
package com.fenlelia.lantevex.profile.presentation.mappers

import com.fenlelia.lantevex.domain.models.TakeoutDomainModel
import com.fenlelia.lantevex.domain.models.TakeoutStatus
import com.fenlelia.lantevex.profile.ui.models.TakeoutUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.profile.ui.components.R
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class TakeoutPresentationMapper(
    private val stringProvider: StringProvider
) {

    fun mapToUiModel(takeoutDomainModel: TakeoutDomainModel): TakeoutUiModel =
        when (takeoutDomainModel.status) {
            // This is the only branch that formats updatedAt. A missing first filename becomes an
            // empty string.
            TakeoutStatus.IN_PROGRESS -> TakeoutUiModel.InProgress(
                infoTitle = stringProvider.getString(R.string.takeout_in_progress),
                date = formatDate(takeoutDomainModel.updatedAt),
                infoDescription = stringProvider.getString(R.string.takeout_in_progress_description),
                requestId = takeoutDomainModel.requestId,
                filename = takeoutDomainModel.filenames.firstOrNull().orEmpty()
            )

            // requestId doubles as the link. first() throws NoSuchElementException if
            // filenames is empty, while InProgress falls back to an empty filename instead.
            TakeoutStatus.COMPLETED -> TakeoutUiModel.Completed(
                requestId = takeoutDomainModel.requestId,
                link = takeoutDomainModel.requestId,
                filename = takeoutDomainModel.filenames.first()
            )

            // Initial carries no data and matches the default takeout state in
            // PreferencesState.UserLoaded.
            TakeoutStatus.INITIAL -> TakeoutUiModel.Initial

            TakeoutStatus.ERROR -> TakeoutUiModel.Error(
                errorTitle = stringProvider.getString(R.string.takeout_error)
            )

            TakeoutStatus.TAKEOUT_EXPIRED -> TakeoutUiModel.Error(
                errorTitle = stringProvider.getString(R.string.takeout_expired)
            )
        }

    /**
     * Accepts an ISO-8601 instant string that Instant.parse can read, and renders it as dd/MM/yyyy
     * in the device's time zone, so the shown day can differ from the UTC day near midnight. Any
     * parse failure returns the input string unchanged rather than throwing.
     */
    private fun formatDate(dateString: String): String =
        try {
            val instant = Instant.parse(dateString)
            val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.getDefault())
            instant.atZone(ZoneId.systemDefault()).format(formatter)
        } catch (e: Exception) {
            dateString
        }
}

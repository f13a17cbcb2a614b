/*
 * Chooses which screen a saved-search push notification should open. getPushDestination first
 * requires that the push carry exactly one alert and that its savedSearchId match the id of a
 * demand in the given list. When both hold, the number of matches in the push and the demand's
 * newMatches count pick the detail, matches-list or filtered-properties destination. Otherwise the
 * choice falls back to the size of the demand list alone.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.zalsafen.lantevex.demands.view.model.DemandViewModel
import com.zalsafen.lantevex.demands.view.presenter.model.DemandPushDestination
import com.zalsafen.lantevex.demands.view.presenter.model.DemandPushDetailDestination
import com.zalsafen.lantevex.demands.view.presenter.model.DemandPushMatchesListDestination
import com.zalsafen.lantevex.demands.view.presenter.model.DemandPushMyAlertsDestination
import com.zalsafen.lantevex.demands.view.presenter.model.DemandPushPropertiesFilteredByDemandDestination
import com.zalsafen.lantevex.matches.data.model.DemandsPush

class DemandPushDestinationHandler {

    /**
     * Branch order: exactly one match goes to the property detail. More than one match plus a
     * non-zero newMatches goes to the matches list. Any other case goes to the filtered list, for
     * example zero matches, or 3 matches with newMatches 0.
     */
    fun getPushDestination(
        demands: List<DemandViewModel>,
        userIsLogged: Boolean,
        demandsPush: DemandsPush
    ): DemandPushDestination {
        return if (
            containsJustOneDemand(demandsPush) &&
            isActiveDemand(demandsPush, demands)
        ) {
            if (containsJustOneMatch(demandsPush)) {
                DemandPushDetailDestination(
                    getAlertFromSingleAlertPush(demandsPush, demands),
                    getPropertyIdFromSingleAlertPush(demandsPush)
                )
            } else if (
                containsMoreThanOneMatch(demandsPush) &&
                containsNewMatches(demandsPush, demands)
            ) {
                DemandPushMatchesListDestination(getAlertFromSingleAlertPush(demandsPush, demands))
            } else {
                DemandPushPropertiesFilteredByDemandDestination(
                    getAlertFromSingleAlertPush(
                        demandsPush,
                        demands
                    )
                )
            }
        } else {
            // Reached when the push has zero or several alerts, or when its single alert has no
            // matching demand.
            noMatchDestinationFound(demands, userIsLogged)
        }
    }

    private fun noMatchDestinationFound(
        alerts: List<DemandViewModel>,
        userIsLogged: Boolean
    ): DemandPushDestination {
        // A user with exactly one demand gets its filtered list whatever the push contains. An
        // empty or larger list goes to My Alerts.
        return if (alerts.size == 1) {
            DemandPushPropertiesFilteredByDemandDestination(alerts.first())
        } else {
            DemandPushMyAlertsDestination(alerts, userIsLogged)
        }
    }

    /**
     * Reads only the first alert, so callers rely on the single-alert check having run first.
     */
    private fun getSavedSearchId(demandsPush: DemandsPush): String =
        demandsPush.alerts.first().savedSearchId

    private fun containsJustOneDemand(demandsPush: DemandsPush): Boolean =
        demandsPush.alerts.size == 1

    /**
     * first {} throws when no demand has the id, so this is reached only after isActiveDemand has
     * returned true.
     */
    private fun getAlertFromSingleAlertPush(
        demandsPush: DemandsPush,
        alerts: List<DemandViewModel>
    ): DemandViewModel =
        alerts.first { alert -> alert.id == getSavedSearchId(demandsPush) }

    /**
     * Takes the first match's property id; it is called only when exactly one match exists.
     */
    private fun getPropertyIdFromSingleAlertPush(demandsPush: DemandsPush): String =
        demandsPush.alerts.first().matches.first().propertyId.toString()

    private fun isActiveDemand(demandsPush: DemandsPush, alerts: List<DemandViewModel>): Boolean =
        alerts.any { alert -> alert.id == getSavedSearchId(demandsPush) }

    /**
     * Repeats the single-alert check so the first() call cannot see an empty alert list.
     */
    private fun containsJustOneMatch(demandsPush: DemandsPush): Boolean =
        containsJustOneDemand(demandsPush) && demandsPush.alerts.first().matches.size == 1

    private fun containsMoreThanOneMatch(demandsPush: DemandsPush): Boolean =
        containsJustOneDemand(demandsPush) && demandsPush.alerts.first().matches.size > 1

    /**
     * A newMatches value of 0 means the demand has no unseen matches.
     */
    private fun containsNewMatches(
        demandsPush: DemandsPush,
        alerts: List<DemandViewModel>
    ): Boolean =
        getAlertFromSingleAlertPush(demandsPush, alerts).newMatches != 0
}

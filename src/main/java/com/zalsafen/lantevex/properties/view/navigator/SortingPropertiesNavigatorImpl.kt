/*
 * Routes the sorting screen's navigation requests through the given Activity to the
 * properties-list and legal-conditions navigators. Whether an agency id is present decides which
 * kind of properties list opens.
 */
package com.zalsafen.lantevex.properties.view.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.SortingPropertiesNavigator
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments

class SortingPropertiesNavigatorImpl(
    private val activity: Activity,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val legalConditionsNavigator: LegalConditionsNavigator
) : SortingPropertiesNavigator {

    override fun goToProperties(agencyId: String?) {
        // A non-null id such as "42" opens a Microsite("42") list that also carries agencyId "42".
        // A null id falls back to the default start with no arguments.
        if (agencyId != null) {
            propertiesListNavigation.startFrom(
                context = activity,
                arguments = PropertiesListArguments(
                    listType = PropertiesListArguments.ListType.Microsite(agencyId),
                    agencyId = agencyId
                )
            )
        } else {
            propertiesListNavigation.startFrom(activity)
        }
    }

    override fun openLegalConditions() {
        legalConditionsNavigator.openLegalConditions()
    }

}

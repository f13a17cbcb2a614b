/*
 * Picks the label text for a group of matchers from whether the current user is among them and how
 * many others there are.
 */
package com.fenlelia.lantevex.favorites.presentation.model.mapper

import com.fenlelia.lantevex.favorites.presentation.R
import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborationMatcherDomainModel
import com.fenlelia.realestate.presentation.StringProvider

public class MatchCollaborationLabelDomainPresentationMapper(
    private val stringProvider: StringProvider,
) {
    public fun map(collaborationMatchersDomainModel: List<CollaborationMatcherDomainModel>): String {
        // Counts every entry whose itsMe is false, while itsMe only records whether at least one
        // entry is the current user.
        val othersQuantity = collaborationMatchersDomainModel.filter { !it.itsMe }.size
        val itsMe = collaborationMatchersDomainModel.any { it.itsMe }
        // Three cases. Me alone gives the fixed string. Me plus others uses the plural resource,
        // e.g. [me, a, b] gives othersQuantity 2. Without me, the other-people plural is used, and
        // an empty list reaches it with 0. In both plural calls, the count is passed as the
        // quantity and again as the format argument.
        return when {
            itsMe && othersQuantity == 0 -> {
                stringProvider.getString(R.string.collaborative_favorites_list_your_favorite_label)
            }

            itsMe -> {
                val someP1 = stringProvider.getQuantityString(
                    R.plurals.collaborative_favorites_list_your_favorite_and_more_label,
                    othersQuantity,
                    othersQuantity,
                )
                someP1
            }

            else -> {
                stringProvider.getQuantityString(
                    R.plurals.collaborative_favorites_list_other_people_favorite_label,
                    othersQuantity,
                    othersQuantity,
                )
            }
        }
    }
}

/*
 * Groups the matched ad with its matchers; the matchers list may be empty.
 */
package com.fenlelia.lantevex.favorites.domain.model

import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborationMatcherDomainModel

data class FavoriteMatchCollaborationDomainModel(
    val matchAd: CollaborationMatchAdDomainModel,
    val matchers: List<CollaborationMatcherDomainModel>
)

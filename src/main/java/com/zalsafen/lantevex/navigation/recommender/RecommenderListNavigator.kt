/*
 * Declares each destination of the recommender list: a recommendation's detail, favorite
 * assignment and partial removal, contact by external URL, form or phone call, and login after a
 * favorite click.
 */
package com.zalsafen.lantevex.navigation.recommender

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

interface RecommenderListNavigator {

    fun goToRecommendationDetail(recommenderId: String)
    /**
     * Assignment and partial removal take the same argument type.
     */
    fun goToFavoriteNewAssignation(arguments: FavoriteAssignationArguments)
    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments)
    fun goToExternalUrlContact(url: String)
    fun goToContact(contactArguments: ContactArguments)
    fun goToCallAgency(phone: String)
    fun goToLoginAfterFavoriteClicked()
}

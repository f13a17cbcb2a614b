/*
 * Builds a FavoriteAddedPresentationModel for tests from a selected icon model and assignation
 * arguments. Each part defaults to its sibling fixture, so a caller overrides only the part it
 * checks.
 */
package com.fenlelia.lantevex.favoriteicon.stubs

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteAddedPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments

object FavoriteAddedPresentationModelFixture {

    fun item(
        selected: FavoriteIconPresentationModel.Selected =
            FavoriteIconPresentationModelFixture.selectedWithoutItems(),
        arguments: FavoriteAssignationArguments = FavoriteAssignationArgumentsFixture.item()
    ): FavoriteAddedPresentationModel = FavoriteAddedPresentationModel(
        selected,
        arguments
    )
}

/*
 * Defines the closed set of one-off events the home screen reacts to: error notices, navigation
 * targets, favorite-button updates, location and search-box text, and email-validation outcomes,
 * each carrying only the data its case needs.
 */
package com.fenlelia.lantevex.home.presentation.view.viewmodel

import com.fenlelia.lantevex.home.presentation.view.ui.QueryType
import com.fenlelia.lantevex.home.presentation.view.ui.model.mapper.FinishDraftUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments

/**
 * Because the class is sealed, a when expression over it must cover every subclass, so adding a
 * case stops such blocks compiling until they handle it.
 */
sealed class HomeSideEffect {
    data object ShowGenericError : HomeSideEffect()

    /**
     * A Boolean flag instead of an object lets one event ask for either visibility.
     */
    data class ShowPushNotificationsBottomSheet(val show: Boolean) : HomeSideEffect()

    data class ShowDraftPercentage(val uiModel: FinishDraftUiModel) : HomeSideEffect()

    data class GoToRegister(val requestCode: Int) : HomeSideEffect()

    data class RefreshFavoriteState(val favoriteIconButtonUiModel: FavoriteIconButtonUiModel) : HomeSideEffect()

    /**
     * Add and remove failures are separate cases with the same payload type, so a handler can tell
     * which operation failed.
     */
    data class OnErrorAddingFavorite(val favoriteIconButtonUiModel: FavoriteIconButtonUiModel) : HomeSideEffect()

    data class OnErrorRemovingFavorite(val favoriteIconButtonUiModel: FavoriteIconButtonUiModel) : HomeSideEffect()

    data class GoToRecommendedPropertyDetail(val currentRecommendationId: String) : HomeSideEffect()

    data object GoToProperties : HomeSideEffect()

    data object GoToSuggestedProperties : HomeSideEffect()

    data class UpdateLocation(val description: String) : HomeSideEffect()

    /**
     * suggestText travels with its QueryType, so both reach the handler together in one event.
     */
    data class UpdateSearchBox(
        val queryType: QueryType,
        val suggestText: String,
    ) : HomeSideEffect()

    data class GoToPostCreatedAlert(val navArguments: PostCreatedAlertArguments) : HomeSideEffect()

    data object OnValidationEmailSent : HomeSideEffect()

    data object OnValidationEmailError : HomeSideEffect()

    data object ShowValidateEmailBanner : HomeSideEffect()

    data class ShowCredentialManagerError(val email: String) : HomeSideEffect()
}

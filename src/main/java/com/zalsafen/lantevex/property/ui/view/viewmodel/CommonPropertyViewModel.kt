/*
 * Switches a property description between its original text and a translation, and reports each
 * result as a side effect instead of as state. onBindProperty has to run before a press that needs
 * a fetch, because the fetch reads the bound property key. Each press inside launch does four
 * things: it loads the language, picks the text to show from the button's current translation
 * state, builds a button for the opposite state, and emits UpdateDescription. If the fetch throws,
 * it emits ErrorFetchingTranslation instead.
 */
package com.zalsafen.lantevex.property.ui.view.viewmodel

import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.domain.usecase.GetPropertyDescriptionTranslation
import com.zalsafen.lantevex.property.ui.model.DetailItemDescriptionViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel

class CommonPropertyViewModel(
    private val stringProvider: StringProvider,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val getPropertyDescriptionTranslation: GetPropertyDescriptionTranslation
) : BaseViewModel<Nothing, CommonPropertyViewModel.CommonPropertySideEffect, Nothing>() {

    /**
     * This is read only when a translation must be fetched, so a press before onBindProperty
     * throws only in that case.
     */
    private lateinit var propertyDetailViewModel: PropertyDetailViewModel

    fun onBindProperty(
        propertyDetailViewModel: PropertyDetailViewModel
    ) {
        this.propertyDetailViewModel = propertyDetailViewModel
    }

    fun onTranslatePressed(
        currentDescription: String,
        translateButton: DetailItemDescriptionViewModel.TranslateButton
    ) {
        launch {
            // If the loaded language has no localeId, the press emits nothing and the button keeps
            // its state. This code is used only for a new WithLanguageCode button, while a fetch
            // uses the code already stored in the button.
            val languageCode = getLanguageUseCase.load().localeId ?: return@launch
            val translation = translateButton.translation

            // In the Original state the stored original text is shown again. In the
            // WithLanguageCode state a cached translatedDescription is reused, and the description
            // is fetched only when that cache is null.
            val translatedDescription = when (translation) {
                is DetailItemDescriptionViewModel.TranslateButton.Translation.Original -> {
                    translation.originalDescription
                }

                is DetailItemDescriptionViewModel.TranslateButton.Translation.WithLanguageCode -> {
                    with(translation) {
                        translatedDescription ?: try {
                            getPropertyDescriptionTranslation.getTranslation(
                                propertyDetailViewModel.propertyKeyPresentationModel,
                                translation.languageCode
                            )
                        } catch (er: Throwable) {
                            // The early return stops the flow here, so a failed fetch never emits
                            // UpdateDescription.
                            emitSideEffect(CommonPropertySideEffect.ErrorFetchingTranslation)
                            return@launch
                        }
                    }
                }
            }

            // The new button always holds the state opposite to the one pressed. Going back to the
            // original stores currentDescription as the translation, so pressing again reuses it
            // instead of fetching.
            val newTranslateButton = when (translation) {
                is DetailItemDescriptionViewModel.TranslateButton.Translation.Original -> {
                    // Show translated description
                    DetailItemDescriptionViewModel.TranslateButton(
                        text = stringProvider.getString(
                            R.string.translate_to_something
                        ),
                        translation = DetailItemDescriptionViewModel.TranslateButton.Translation.WithLanguageCode(
                            languageCode,
                            originalDescription = translation.originalDescription,
                            translatedDescription = currentDescription
                        )
                    )
                }

                is DetailItemDescriptionViewModel.TranslateButton.Translation.WithLanguageCode -> {
                    // Show original
                    DetailItemDescriptionViewModel.TranslateButton(
                        text = stringProvider.getString(
                            R.string.show_original_description,
                            "Español"
                        ),
                        translation = DetailItemDescriptionViewModel.TranslateButton.Translation.Original(
                            translation.originalDescription
                        )
                    )
                }
            }

            // The shown text and the new button always travel together, so the view replaces both
            // at once.
            emitSideEffect(
                CommonPropertySideEffect.UpdateDescription(
                    DetailItemDescriptionViewModel(
                        translatedDescription,
                        newTranslateButton
                    )
                )
            )
        }
    }

    sealed class CommonPropertySideEffect {
        data class UpdateDescription(
            val viewModel: DetailItemDescriptionViewModel
        ) : CommonPropertySideEffect()

        /**
         * Carries no data, so the view cannot tell which fetch failed.
         */
        object ErrorFetchingTranslation : CommonPropertySideEffect()
    }
}

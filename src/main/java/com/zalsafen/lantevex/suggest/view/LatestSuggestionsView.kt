/*
 * View contract that renders recent suggestions and closes with the chosen suggestion item.
 */
package com.zalsafen.lantevex.suggest.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel

interface LatestSuggestionsView : BasePresenter.View {
    fun render(latestSuggestions: List<SuggestItemViewModel>)
    fun close(suggestion: SuggestItemViewModel)
}

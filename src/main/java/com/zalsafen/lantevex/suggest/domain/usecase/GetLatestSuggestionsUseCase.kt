package com.zalsafen.lantevex.suggest.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.suggest.data.repository.SuggestLatestSearchesRepository

class GetLatestSuggestionsUseCase(private val suggestLatestSearchesRepository: SuggestLatestSearchesRepository) :
    UseCase() {}

/*
 * Adds nothing, so it behaves exactly like PropertyDetailRecommendationsPresenter.
 */
package com.zalsafen.lantevex.recommender.ui.presenter

class PropertyDetailRecommendationsInstantPresenter :
    PropertyDetailRecommendationsPresenter()

/*
 * Card delegate that must also report a recommender identifier as a String.
 */
package com.zalsafen.lantevex.propertyCard.view

abstract class RecommenderCardBaseDelegate :
    CardBaseDelegateAdapter() {
    abstract fun getRecommenderId(): String
}

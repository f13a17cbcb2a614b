/*
 * Converts the list, enum and periodicity fields of a search record to JSON text and back through
 * one shared GsonWrapper, with each from/to pair handling one field type. Writers turn a null
 * input into null instead of serializing it. Readers rebuild values from Type objects that keep
 * their generic element types, and each Type is built once, on first use.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.entity

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.google.gson.reflect.TypeToken
import com.zalsafen.lantevex.filter.data.model.ConservationStates
import java.lang.reflect.Type

internal class SearchEntityConverter(private val gsonWrapper: GsonWrapper) {

    private val filterListTypToken: Type by lazy {
        object : TypeToken<List<SearchEntity>>() {}.type
    }

    private val filterTypToken: Type by lazy {
        object : TypeToken<SearchEntity>() {}.type
    }

    /**
     * The anonymous TypeToken subclass keeps the element type of List<String>, so Gson can rebuild
     * a typed list rather than a raw one.
     */
    private val stringListTypToken: Type by lazy {
        object : TypeToken<List<String>>() {}.type
    }

    private val intListTypToken: Type by lazy {
        object : TypeToken<List<Int>>() {}.type
    }

    private val transactionTypeTypToken: Type by lazy {
        object : TypeToken<TransactionType>() {}.type
    }

    /**
     * Without this element type, Gson could not tell which class to build for each entry of the
     * stored list.
     */
    private val conservationStatesTypToken: Type by lazy {
        object : TypeToken<List<ConservationStates>>() {}.type
    }

    private val paymentPeriodicityTypToken: Type by lazy {
        object : TypeToken<PaymentPeriodicity>() {}.type
    }

    /**
     * The let call skips serialization for a null list, so an unset field is stored as null.
     */
    fun fromListString(value: List<String>?): String? {
        return value?.let { gsonWrapper.toJson(it) }
    }

    fun toListString(value: String?): List<String>? {
        return gsonWrapper.fromJson(value, stringListTypToken)
    }

    fun fromListInt(value: List<Int>?): String? {
        return value?.let { gsonWrapper.toJson(it) }
    }

    fun toListInt(value: String?): List<Int>? {
        return gsonWrapper.fromJson(value, intListTypToken)
    }

    /**
     * This pair takes and returns non-null values only, unlike the other pairs.
     */
    fun fromTransactionType(value: TransactionType): String {
        return gsonWrapper.toJson(value)
    }

    // Falls back to UNDEFINED when the stored value can't be read
    fun toTransactionType(value: String): TransactionType {
        return gsonWrapper.fromJson(value, transactionTypeTypToken) ?: TransactionType.UNDEFINED
    }

    fun fromConservationStates(value: List<ConservationStates>?): String? {
        return value?.let { gsonWrapper.toJson(it) }
    }

    fun toConservationStates(value: String?): List<ConservationStates>? {
        return gsonWrapper.fromJson(value, conservationStatesTypToken)
    }

    fun fromPaymentPeriodicity(value: PaymentPeriodicity?): String? {
        return value?.let { gsonWrapper.toJson(it) }
    }

    fun toPaymentPeriodicity(value: String?): PaymentPeriodicity? {
        // Unlike toListString and toListInt, a null input is stopped here and never reaches the
        // wrapper.
        return value?.let { gsonWrapper.fromJson(value, paymentPeriodicityTypToken) }
    }
}

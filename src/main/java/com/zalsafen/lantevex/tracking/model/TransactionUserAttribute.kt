/*
 * Wraps a string as an essential user attribute under the key "transaction".
 */
package com.zalsafen.lantevex.tracking.model

class TransactionUserAttribute(value: String) :
    UserAttribute.Essential("transaction", value)

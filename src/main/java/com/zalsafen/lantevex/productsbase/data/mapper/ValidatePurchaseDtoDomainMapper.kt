/*
 * Declares a mapper class that has no properties or methods of its own.
 */
package com.zalsafen.lantevex.productsbase.data.mapper

class ValidatePurchaseDtoDomainMapper

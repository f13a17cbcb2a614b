package com.fenlelia.lantevex.pta.presentation

/**
 * Intent extra keys; each value equals its own constant name, which keeps the keys distinct.
 */
public const val EXTRA_RENTAL_INDEX_ARGUMENT: String = "EXTRA_RENTAL_INDEX_ARGUMENT"

public const val EXTRA_RENTAL_INDEX_RENT_INDEX: String = "EXTRA_RENTAL_INDEX_RENT_INDEX"

public const val EXTRA_RENTAL_INDEX_LAST_RENT_PRICE: String = "EXTRA_RENTAL_INDEX_LAST_RENT_PRICE"

/**
 * Negative custom result code, distinct from Activity.RESULT_OK (-1) and RESULT_CANCELED (0).
 */
public const val RESULT_ERROR: Int = -100

public const val IMAGES_LIMIT: Int = 30

private val EXTRA_DRAFT_FIELDS: String = "EXTRA_DRAFT_FIELDS"

public const val EXTRA_LATITUDE: String = "EXTRA_LATITUDE"

public const val EXTRA_LONGITUDE: String = "EXTRA_LONGITUDE"

public const val EXTRA_ADDRESS: String = "EXTRA_ADDRESS"

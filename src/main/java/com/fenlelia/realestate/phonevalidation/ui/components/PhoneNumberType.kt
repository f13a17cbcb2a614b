package com.fenlelia.realestate.phonevalidation.ui.components

/**
 * Holds different types of phone numbers
 */
enum class PhoneNumberType {
    /**
     * Represents a mobile phone number
     */
    Mobile,

    /**
     * Represents a landline phone number
     */
    Landline
}

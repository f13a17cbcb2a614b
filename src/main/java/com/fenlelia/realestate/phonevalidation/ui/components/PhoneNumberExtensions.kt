package com.fenlelia.realestate.phonevalidation.ui.components

/**
 * Extracts and returns a phone prefix based on the provided list of available prefixes.
 *
 * @param availablePrefixes the list of phone prefixes to choose from
 *
 * @return PhonePrefixUiModel or null if the phone number string is empty, does not start with
 * the country dial code '+' or matches none of the prefixes
 */
fun String.getPhonePrefix(availablePrefixes: List<PhonePrefixUiModel>): PhonePrefixUiModel? {
    return if (isNotEmpty() && startsWith("+")) {
        // The first match in list order wins: with "+3" listed before "+34", "+34612" yields "+3".
        // The length check stops substring from throwing on input shorter than a code.
        availablePrefixes.find { prefix ->
            length >= prefix.countryCode.length &&
                prefix.countryCode == substring(startIndex = 0, endIndex = prefix.countryCode.length)
        }
    } else {
        null
    }
}

/**
 * Extracts and returns a phone prefix
 *
 * @param countryCode the default country code
 * @param availablePrefixes the list of phone prefixes to choose from
 *
 * @return PhonePrefixUiModel representing the phone prefix that is deduced from the prefix and the
 * country code
 */
fun String.getPhonePrefix(
    countryCode: String,
    availablePrefixes: List<PhonePrefixUiModel>
): PhonePrefixUiModel {
    // The receiver's content is never matched against the codes. Empty input or an unknown code
    // yields the first prefix.
    return if (isNotEmpty()) {
        availablePrefixes.find { it.countryCode == countryCode } ?: availablePrefixes.first()
    } else {
        availablePrefixes.first()
    }
}

/**
 * Extracts and returns a phone number type
 *
 * @param phonePrefixUiModel the selected prefix
 *
 * @return PhoneNumberType representing the phone number type that is deduced from the prefix
 */
fun String.getPhoneNumberType(phonePrefixUiModel: PhonePrefixUiModel): PhoneNumberType {
    // digitToInt throws unless the first character is a decimal digit, so a leading "+" must be
    // stripped first. Empty input gives Mobile.
    return if (isNotEmpty() &&
        phonePrefixUiModel.countryLandlineNumberPrefix.contains(first().digitToInt())
    ) {
        PhoneNumberType.Landline
    } else {
        PhoneNumberType.Mobile
    }
}

/**
 * Formats a phone number string by grouping its digits in reverse order into sets of the
 * specified size, separated by spaces.
 *
 * @param groupSize the number of digits to be grouped together per segment; defaults to 3
 *
 * @return String a formatted version of the phone number string for readability.
 */
fun String.formatNumberByGrouping(groupSize: Int = 3): String =
    this
        .reversed()
        .chunked(groupSize)
        .joinToString(separator = DIGIT_GROUPING_SEPARATOR)
        .reversed()

/**
 * Groups form from the right, so "12345" becomes "12 345".
 */
private const val DIGIT_GROUPING_SEPARATOR = " "

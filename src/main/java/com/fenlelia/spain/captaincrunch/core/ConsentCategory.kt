/*
 * Categories of consent for which the consent manager reports a status.
 */
package com.fenlelia.spain.captaincrunch.core

enum class ConsentCategory {
    ABtesting, Advertising, Analytics, Attribution, Marketing, RawData
}

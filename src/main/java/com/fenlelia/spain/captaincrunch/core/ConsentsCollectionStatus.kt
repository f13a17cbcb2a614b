/*
 * Whether consents are gathered, still need gathering, or are undetermined.
 */
package com.fenlelia.spain.captaincrunch.core

enum class ConsentsCollectionStatus {
    Collected, CollectionRequired, Unknown
}

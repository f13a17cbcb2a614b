/*
 * Names a deep-link regex by id; Internal and External only mark its kind.
 */
package com.fenlelia.lantevex.deeplink

interface DeepLinkPattern {

    val id: String
    val pattern: String

    interface Internal : DeepLinkPattern
    interface External : DeepLinkPattern
}

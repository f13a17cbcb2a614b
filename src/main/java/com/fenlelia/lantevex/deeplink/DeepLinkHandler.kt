/*
 * Turns an incoming Intent into an explicit ACTION_VIEW Intent for one of the app's classes:
 * handle gets the link string, find chooses a contract by regex, and that contract supplies the
 * data, type and target class.
 */
package com.fenlelia.lantevex.deeplink

import android.content.Intent

class DeepLinkHandler(
    private val applicationId: String,
    private val fallback: DeepLinkContract<Any>,
    private val contracts: List<DeepLinkContract<Any>>
) {
    fun handle(originalIntent: Intent): Intent {
        // A blank or missing "uri" extra falls back to the Intent data, which becomes the text
        // "null" when absent.
        val uri = getUri(originalIntent).takeIf { it.isNotBlank() } ?: originalIntent.data.toString()

        val foundContract = find(contracts, uri)
        val newIntent = Intent(Intent.ACTION_VIEW)
        newIntent.data = foundContract.dataFromIntent(originalIntent)

        // Android's setType clears the data, so both are set together.
        foundContract.typeFromIntent(originalIntent)?.let { type ->
            newIntent.setDataAndType(newIntent.data, type)
        }
        newIntent.setClassName(applicationId, foundContract.kClass.qualifiedName ?: "")
        newIntent.putExtra(AlreadyTrackedKey, true)
        // Copied after the tracking flag, so an original extra with that key overrides it.
        originalIntent.extras?.let { newIntent.putExtras(it) }
        return newIntent
    }

    private fun find(contracts: List<DeepLinkContract<Any>>, uri: String): DeepLinkContract<Any> {
        // Removing the fallback by id means it is used only when no other regex matches the whole
        // string.
        return contracts
            .filter { it.deepLinkPattern.id != fallback.deepLinkPattern.id }
            .firstOrNull { contract -> contract.regex.matches(uri) }
            ?: fallback
    }

    private fun getUri(intent: Intent): String {
        return intent.getStringExtra("uri") ?: ""
    }


    companion object {
        const val AlreadyTrackedKey = "DeepLinkAlreadyTracked"
    }

}

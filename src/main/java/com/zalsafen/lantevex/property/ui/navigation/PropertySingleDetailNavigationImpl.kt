/*
 * Opens the property single-detail screen, either from a PropertyKeyPresentationModel, from an
 * existing intent or from a deep link. It also acts as an ActivityResultContract, so callers
 * launching it for a result get back a callback value. Every path picks SingleDetailActivity when
 * the migration feature is enabled and LegacySingleDetailActivity otherwise.
 */
package com.zalsafen.lantevex.property.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

import com.zalsafen.lantevex.abtestingbase.feature.GBPresentationMigrationFeature
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailResultCallback
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.screen.LegacySingleDetailActivity
import com.zalsafen.lantevex.property.ui.screen.SingleDetailActivity

/**
 * With no feature passed, the null default always selects the legacy activity.
 */
class PropertySingleDetailNavigationImpl(
    private val pesentationMigrationFeature: GBPresentationMigrationFeature? = null
) : ActivityResultContract<PropertyKeyPresentationModel, PropertySingleDetailResultCallback?>(),
    PropertySingleDetailNavigation {

    override fun createIntent(context: Context, input: PropertyKeyPresentationModel): Intent {
        val intent = Intent(
            context,
            when (pesentationMigrationFeature?.isEnabled() == true) {
                true -> SingleDetailActivity::class.java
                false -> LegacySingleDetailActivity::class.java
            }
        )
        // The detail screen reads the key under "property_key".
        intent.putExtra("property_key", input)
        return intent
    }

    override fun startFromDeepLink(
        context: Context,
        id: String,
        url: String,
        queryParams: Map<String, Any>
    ) {
        // Only the "url" entry of queryParams is read. If it is missing or not a String, the
        // forwarded intent carries no data.
        val urlToPass = queryParams["url"] as? String
        val intent = Intent().also {
            it.data = urlToPass?.let(Uri::parse)
        }
        startFrom(context, intent)
    }

    private fun createIntent(context: Context, originalIntent: Intent): Intent {
        val intent = Intent(
            context,
            when (pesentationMigrationFeature?.isEnabled() == true) {
                true -> SingleDetailActivity::class.java
                false -> LegacySingleDetailActivity::class.java
            }
        )
        // Copies every extra and the data URI of the incoming intent, so the chosen activity sees
        // the same input as the original.
        intent.putExtras(originalIntent)
        intent.data = originalIntent.data
        return intent
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): PropertySingleDetailResultCallback? {

        // A result of RESULT_OK with the "isFavoriteAssignationUpdated" extra set to true maps to
        // UpdateFavoriteAssignationFromDetail. A cancelled result, or any other case, gives null.
        return if (resultCode == Activity.RESULT_OK) {
            when {
                isFavoriteAssignationUpdated(intent) -> PropertySingleDetailResultCallback.UpdateFavoriteAssignationFromDetail
                else -> null
            }
        } else {
            null
        }
    }

    override fun startFrom(context: Context, propertyKey: PropertyKeyPresentationModel) {
        context.startActivity(createIntent(context, propertyKey))
    }

    override fun startFrom(context: Context, originalIntent: Intent) {
        context.startActivity(createIntent(context, originalIntent))
    }

    /**
     * Returns this same instance, so callers can register it with the activity result APIs.
     */
    override val contract: PropertySingleDetailNavigationImpl
        get() = this

    private fun isFavoriteAssignationUpdated(intent: Intent?): Boolean =
        intent?.getBooleanExtra("isFavoriteAssignationUpdated", false) ?: false
}

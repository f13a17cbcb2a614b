/*
 * Builds and starts intents for the properties list screen from three sources: typed list
 * arguments, an existing intent, or a deep-link id with its query parameters. Deep links become a
 * bare intent carrying a type, data or extras. That intent goes through startFrom(context,
 * Intent), where createIntent copies data, type and extras onto an explicit intent for
 * PropertiesListActivity. The typed-argument path maps each list type to extras and flags through
 * small companion helpers, each handling one aspect and ignoring the other types.
 */
package com.zalsafen.lantevex.properties.view.navigator

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity
import java.io.Serializable

class PropertiesListNavigationImpl : PropertiesListNavigation {

    override fun startFrom(context: Context, arguments: PropertiesListArguments) {
        val intent = createIntent(context, arguments)
        if (arguments.newTask) {
            // This assignment replaces any flags set by createIntent. Because applyFlags only ever
            // sets this same flag, nothing it added is lost.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    override fun startFrom(context: Context, originalIntent: Intent) {
        // No flags are added on this path, and the launched intent keeps only the original's data,
        // type and extras.
        context.startActivity(createIntent(context, originalIntent))
    }

    override fun startFromDeepLink(
        context: Context,
        id: String,
        url: String,
        queryParams: Map<String, Any>,
    ) {
        val intent = Intent()

        // An id that matches none of the branches starts nothing.
        when (id) {
            "PropertiesListSearchDeepLink" -> {
                intent.type = PropertiesArguments.FromExtras.ExtrasType.SEARCH.value

                val bundle = Bundle()
                // Branch order matters because String, the boxed numbers and Boolean are also
                // Serializable, so the specific checks must come first to get typed Bundle
                // entries. A value of any other type throws IllegalArgumentException partway
                // through the loop, and no activity is started.
                queryParams.forEach { (key, value) ->
                    when (value) {
                        is String -> {
                            bundle.putString(key, value)
                        }
                        is Float -> {
                            bundle.putFloat(key, value)
                        }
                        is Int -> {
                            bundle.putInt(key, value)
                        }
                        is Double -> {
                            bundle.putDouble(key, value)
                        }
                        is Long -> {
                            bundle.putLong(key, value)
                        }
                        is Boolean -> {
                            bundle.putBoolean(key, value)
                        }
                        is Serializable -> {
                            bundle.putSerializable(key, value)
                        }
                        is Parcelable -> {
                            bundle.putParcelable(key, value)
                        }
                        else -> {
                            throw IllegalArgumentException("Type ${value::class.java.simpleName} not allowed. Consider add it to the mapper")
                        }
                    }
                }
                intent.putExtras(bundle)

                // The bare intent has no target class, so startFrom copies its type and extras
                // onto an explicit PropertiesListActivity intent.
                this.startFrom(context, intent)
            }

            "PropertiesSharedAlertDeepLink" -> {
                // Only the URL is carried here, as intent data with no type, and the query
                // parameters are ignored.
                intent.data = Uri.parse(url)

                this.startFrom(context, intent)
            }

            "PropertiesAssistantSearchAlertDeepLink" -> {
                // The mapping rules are the same as in the search deep link; the only difference
                // is the extras type set on the intent.
                intent.type = PropertiesArguments.FromAssistant.ExtrasType.SEARCH.value

                val bundle = Bundle()
                queryParams.forEach { (key, value) ->
                    when (value) {
                        is String -> {
                            bundle.putString(key, value)
                        }
                        is Float -> {
                            bundle.putFloat(key, value)
                        }
                        is Int -> {
                            bundle.putInt(key, value)
                        }
                        is Double -> {
                            bundle.putDouble(key, value)
                        }
                        is Long -> {
                            bundle.putLong(key, value)
                        }
                        is Boolean -> {
                            bundle.putBoolean(key, value)
                        }
                        is Serializable -> {
                            bundle.putSerializable(key, value)
                        }
                        is Parcelable -> {
                            bundle.putParcelable(key, value)
                        }
                        else -> {
                            throw IllegalArgumentException("Type ${value::class.java.simpleName} not allowed. Consider add it to the mapper")
                        }
                    }
                }
                intent.putExtras(bundle)

                this.startFrom(context, intent)
            }
        }
    }

    override fun deepLinkContracts(): List<DeepLinkContract> {
        // Returns the interface's default list unchanged.
        return super.deepLinkContracts()
    }

    companion object {
        fun createIntent(context: Context?, originalIntent: Intent): Intent {
            // The intent is explicit, so the destination is always PropertiesListActivity,
            // whatever the original intent targeted.
            val intent = Intent(context, PropertiesListActivity::class.java)
            originalIntent.extras?.let {
                intent.putExtras(it)
            }
            // Data and type are set in one call because Intent.setData clears the type and setType
            // clears the data. A null data or type is copied as null.
            intent.setDataAndType(
                originalIntent.data,
                originalIntent.type
            )
            return intent
        }

        fun createIntent(context: Context, arguments: PropertiesListArguments): Intent {
            // Each helper writes an independent piece. For example, Microsite with agencyId a1
            // gives listType microsite plus agencyId a1. GuestDemands gives only
            // EXTRA_LIST_MY_GUEST_DEMAND_LIST true and FLAG_ACTIVITY_NEW_TASK, with no listType.
            val intent = Intent(context, PropertiesListActivity::class.java)

            putListTypeExtra(intent, arguments.listType)
            putListMyGuestDemandListExtra(intent, arguments.listType)
            putMicrositeExtra(intent, arguments.listType, arguments.agencyId)
            applyFlags(intent, arguments.listType)

            return intent
        }

        private fun applyFlags(
            intent: Intent,
            listType: PropertiesListArguments.ListType,
        ) {
            // This uses assignment, so a GuestDemands intent ends up with exactly this one flag.
            when (listType) {
                is PropertiesListArguments.ListType.GuestDemands ->
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                else -> Unit
            }
        }

        private fun putListMyGuestDemandListExtra(
            intent: Intent,
            listType: PropertiesListArguments.ListType,
        ) {
            when (listType) {
                is PropertiesListArguments.ListType.GuestDemands ->
                    intent.putExtra(
                        "EXTRA_LIST_MY_GUEST_DEMAND_LIST",
                        true
                    )

                else -> Unit
            }
        }

        private fun putListTypeExtra(
            intent: Intent,
            listType: PropertiesListArguments.ListType,
        ) {
            // Other and GuestDemands put no listType extra, so the screen receives none for them.
            when (listType) {
                is PropertiesListArguments.ListType.Demands ->
                    intent.putExtra("listType", "demands")

                is PropertiesListArguments.ListType.DemandNotAvailable ->
                    intent.putExtra(
                        "listType",
                        listType.putListTypeDemandNotAvailable()
                    )

                is PropertiesListArguments.ListType.Microsite ->
                    intent.putExtra("listType", "microsite")

                is PropertiesListArguments.ListType.GuestDemands -> Unit
                is PropertiesListArguments.ListType.Other -> Unit
            }
        }

        private fun putMicrositeExtra(
            intent: Intent,
            listType: PropertiesListArguments.ListType,
            agencyId: String?,
        ) {
            when (listType) {
                is PropertiesListArguments.ListType.Microsite ->
                    intent.putExtra("agencyId", agencyId)

                else -> Unit
            }
        }

        private fun PropertiesListArguments.ListType.DemandNotAvailable.putListTypeDemandNotAvailable(): String {
            // Despite the put prefix, this only returns a value: true gives
            // demandNotAvailableProperty and false gives demandNotAvailableProperties.
            return if (this.pushContainsOnlyOneProperty) {
                "demandNotAvailableProperty"
            } else {
                "demandNotAvailableProperties"
            }
        }
    }
}

/*
 * Carries matched-property alerts plus an optional stc campaign value between Android components
 * as a Parcelable. It can be written to and read back from an Intent under one extra key, or
 * rebuilt from a Braze intent whose "savedSearches" extra holds JSON. It can also be turned back
 * into JSON that holds just the alerts.
 */
package com.fenlelia.lantevex.alerts.data.matches.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.google.gson.reflect.TypeToken
import com.zalsafen.lantevex.tracking.model.CampaignParameter
import kotlinx.parcelize.Parcelize

@Parcelize
data class DemandsPush(
    val alerts: List<MatchedPropertiesDataModel>,
    val stc: String?,
) : Parcelable {

    fun saveIntoIntent(intent: Intent) {
        // fromIntent reads this same "push" key, so the two must change together.
        intent.putExtra("push", this)
    }

    fun toOriginalJson(gson: GsonWrapper): String {
        return gson.toJson(alerts)
    }

    companion object {
        fun any() = DemandsPush(
            alerts = emptyList(),
            stc = null,
        )

        fun fromIntent(intent: Intent): DemandsPush? {
            return intent.getParcelableExtra("push")
        }

        /**
         * Returns null when "savedSearches" is absent or
         * MatchedPropertiesDataModel.allFieldsContained rejects it; stc is read only on the
         * accepted path.
         */
        fun fromBrazeIntent(
            intent: Intent,
            gson: GsonWrapper,
        ): DemandsPush? {
            val fieldsJson = intent.getStringExtra("savedSearches")
            return if (fieldsJson != null && MatchedPropertiesDataModel.allFieldsContained(
                    fieldsJson
                )
            ) {
                val stc = intent.getStringExtra(CampaignParameter.STC.key)
                DemandsPush(
                    stc = stc,
                    alerts = gson.fromJson(
                        fieldsJson,
                        object : TypeToken<List<MatchedPropertiesDataModel>>() {}.type
                    )
                )
            } else null
        }
    }
}

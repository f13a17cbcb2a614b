/*
 * Carries a batch of saved-search alerts plus an optional stc string. It can travel as a
 * Parcelable intent extra under the key "push", or it can be built from a JSON extra named
 * "savedSearches". writeToParcel and the private parcel constructor must keep the same order:
 * alert count, each alert's fields, then stc. fromBrazeIntent parses only when the raw JSON text
 * names all three expected fields, and otherwise returns null.
 */
package com.zalsafen.lantevex.matches.data.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.google.gson.reflect.TypeToken
import com.zalsafen.lantevex.tracking.model.CampaignParameter

data class DemandsPush(val alerts: List<MatchedPropertiesDataModel>,
                       val stc: String?) : Parcelable {

    /**
     * Reads back exactly what writeToParcel wrote: a count, that many alerts, then stc. Changing
     * either side alone shifts every later read.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt().let { size ->
                ArrayList<MatchedPropertiesDataModel>(size).apply {
                    repeat(size) { add(MatchedPropertiesDataModel.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeInt(alerts.size)
            for (alert in alerts) {
                alert.writeToParcel(this, flags)
            }
            writeString(stc)
        }
    }

    override fun describeContents(): Int = 0

    fun saveIntoIntent(intent: Intent) {
        intent.putExtra(PUSH, this)
    }

    companion object {

        fun fromIntent(intent: Intent): DemandsPush? {
            // Returns null when the intent has no extra under PUSH.
            return intent.getParcelableExtra(PUSH)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DemandsPush> = object : Parcelable.Creator<DemandsPush> {

            override fun createFromParcel(source: Parcel): DemandsPush {
                return DemandsPush(source)
            }

            override fun newArray(size: Int): Array<DemandsPush?> {
                return arrayOfNulls(size)
            }
        }

        fun fromBrazeIntent(intent: Intent, gson: GsonWrapper): DemandsPush? {
            val alertsField = intent.getStringExtra("savedSearches")
            if (alertsField != null) {
                // Checks only that the three field names occur somewhere in the raw text, not that
                // the text parses.
                val containsCorrectFields = MatchedPropertiesDataModel.allFieldsContained(alertsField)
                if (containsCorrectFields) {
                    val stc = intent.getStringExtra(CampaignParameter.STC.key)
                    val type = object : TypeToken<List<MatchedPropertiesDataModel>>() {}.type
                    // The !! throws if Gson returns null for this payload.
                    val alerts = gson.fromJson<List<MatchedPropertiesDataModel>>(alertsField, type)!!
                    return DemandsPush(alerts, stc)
                }
            }

            return null
        }

        private const val PUSH = "push"
    }
}

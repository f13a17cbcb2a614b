/*
 * Describes where an Optimizely datafile is fetched from, and uses Gson to turn that description
 * into a string and back so it can travel through worker input data.
 */
package com.fenlelia.houston.datafile

import com.google.gson.Gson
import com.optimizely.ab.android.shared.DatafileConfig

data class HoustonDatafileConfig @JvmOverloads constructor(
    val tenant: String,
    val application: String? = null,
    val endpointUrl: String
) : DatafileConfig(
    /* projectId = */ "unusedProject",
    tenant,
    ""
) {
    companion object {
        fun fromJSONString(jsonString: String?): DatafileConfig? =
            Gson().fromJson(jsonString, HoustonDatafileConfig::class.java)
    }

    /**
     * An endpointUrl of base and a tenant of acme give base/acme.
     */
    override fun getUrl(): String = "$endpointUrl/$tenant"

    override fun toJSONString(): String? {
        return Gson().toJson(this)
    }
}

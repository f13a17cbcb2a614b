/*
 * Lists alert delivery channels, which Gson maps to and from the strings PUSH and EMAIL.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.api

import com.google.gson.annotations.SerializedName

enum class AlertsChannelType { @SerializedName("PUSH") PUSH, @SerializedName("EMAIL") EMAIL }

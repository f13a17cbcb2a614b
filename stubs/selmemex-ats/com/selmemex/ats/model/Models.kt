// Stand-in for the renamed ATS identity SDK (com.selmemex.ats), which no registry serves; ad SDK: no country is enabled and no consent
// is found, so no envelope is ever made. The members are the ones the SDK's files in the tree call.
package com.selmemex.ats.model

data class LRAtsConfiguration(val apiKey: String?, val configID: String?)

/** An identifier to get an envelope for. */
sealed class LRIdentifierData

data class LREmailIdentifier(val sha1: String?, val sha256: String?, val md5: String?) : LRIdentifierData()

data class LRPhoneIdentifier(val sha1: String?) : LRIdentifierData()

data class LRCustomIdentifier(val customId: String?) : LRIdentifierData()

data class LREnvelopeIdentifier(val envelope: String?) : LRIdentifierData()

data class Envelope(val envelope: String?)

class BloomFilterResponse

class LREvent

package com.fenlelia.android.saitama.domain.selmemex

interface LRAtsWrapper {

    /**
     * SelmemexService identifies the user only when the status is INITIALIZED right after
     * configure().
     */
    enum class Status {
        NO_INITIALIZED,
        INITIALIZING,
        INITIALIZED,
        ERROR
    }

    companion object {
        const val CONFIGURATION_ID = "YOUR_SELMEMEX_CONFIGURATION_ID"
    }

    fun configure()

    fun getStatus(): Status

    fun identify(email: String)
}

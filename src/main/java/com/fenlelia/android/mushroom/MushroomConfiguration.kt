/*
 * Groups the environment and mode choices that `Mushroom.start` accepts.
 */
package com.fenlelia.android.mushroom

object MushroomConfiguration {
    enum class Environment {
        TEST,
        LOCAL,
        DEVELOPMENT,
        PRODUCTION
    }

    enum class Mode {
        HTTP,
        OFF
    }
}

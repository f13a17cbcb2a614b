/*
 * Pairs each monitoring environment constant with its string value, such as "prod".
 */
package com.zalsafen.lantevex.app.infrastructure.monitoring

enum class DatadogEnvironment(val value: String) {
    Debug("debug"),
    Production("prod")
}

/*
 * Cache policy for repository reads; saving matches passes ForceNetwork.
 */
package com.fenlelia.lantevex.alerts.domain.matches.usecase

enum class RequestConfig { AllowCache, ForceNetwork }

/*
 * Common sealed parent for the destinations a demand push can open.
 */
package com.zalsafen.lantevex.demands.view.presenter.model

sealed class DemandPushDestination

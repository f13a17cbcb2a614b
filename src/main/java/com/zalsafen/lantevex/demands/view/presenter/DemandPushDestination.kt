/*
 * Root of a closed set of destinations a demand push can open.
 */
package com.zalsafen.lantevex.demands.view.presenter

sealed class DemandPushDestination

/*
 * DemandViewModel and ModifyDemandViewModel extend this sealed base, so a when over it can be
 * exhaustive.
 */
package com.zalsafen.lantevex.demands.view.model

sealed class MyDemandsViewModel

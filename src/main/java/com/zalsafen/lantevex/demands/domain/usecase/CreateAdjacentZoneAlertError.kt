/*
 * Fieldless error value returned as Left when adjacent-zone alert creation fails.
 */
package com.zalsafen.lantevex.demands.domain.usecase

class CreateAdjacentZoneAlertError

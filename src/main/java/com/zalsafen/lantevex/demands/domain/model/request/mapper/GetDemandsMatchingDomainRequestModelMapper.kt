/*
 * Declares a mapper class with no constructor parameters or members.
 */
package com.zalsafen.lantevex.demands.domain.model.request.mapper

class GetDemandsMatchingDomainRequestModelMapper

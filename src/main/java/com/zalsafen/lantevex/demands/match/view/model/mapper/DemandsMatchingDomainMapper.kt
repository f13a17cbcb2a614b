/*
 * Declares an empty class with no constructor parameters or members.
 */
package com.zalsafen.lantevex.demands.match.view.model.mapper

class DemandsMatchingDomainMapper

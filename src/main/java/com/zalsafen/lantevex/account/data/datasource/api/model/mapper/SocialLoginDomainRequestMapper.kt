/*
 * Declares a class with no constructor parameters, members or body.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model.mapper

class SocialLoginDomainRequestMapper

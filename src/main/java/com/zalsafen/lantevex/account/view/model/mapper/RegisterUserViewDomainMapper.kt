package com.zalsafen.lantevex.account.view.model.mapper

/**
 * Empty body; it declares no mapping functions.
 */
internal class RegisterUserViewDomainMapper

package com.welrorel.protection.model

/*
 * The failures the protection SDK throws, under the names the token wrappers declare in @Throws.
 */
typealias NetworkFailureException = com.welrorel.protection.exceptions.NetworkFailureException
typealias isSubclassErrorHandlingOn = com.welrorel.protection.exceptions.InternalFailureException
typealias valueOf = com.welrorel.protection.exceptions.InternalFailureException

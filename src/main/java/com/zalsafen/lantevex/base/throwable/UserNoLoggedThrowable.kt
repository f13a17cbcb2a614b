/*
 * Extends Throwable directly rather than Exception, so catch (e: Exception) blocks miss it.
 */
package com.zalsafen.lantevex.base.throwable

class UserNoLoggedThrowable : Throwable()

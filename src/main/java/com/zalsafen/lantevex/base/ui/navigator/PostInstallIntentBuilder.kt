/*
 * Declares an empty class with no members or behaviour.
 */
package com.zalsafen.lantevex.base.ui.navigator

class PostInstallIntentBuilder

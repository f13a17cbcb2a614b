package com.zalsafen.lantevex.discard.delete.view

/**
 * Marker interface with no members; implementing it only tags a type.
 */
interface RecoverDiscardedPropertyListener

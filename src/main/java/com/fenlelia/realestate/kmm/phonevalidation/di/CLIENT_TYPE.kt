package com.fenlelia.realestate.kmm.phonevalidation.di

/**
 * Any value other than HABITACLIA makes the module build Lantevex credentials.
 */
enum class CLIENT_TYPE {
    HABITACLIA,
    LANTEVEX
}

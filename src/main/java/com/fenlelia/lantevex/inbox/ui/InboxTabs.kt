/*
 * Enumerates the two inbox tabs, declared in the order Chat then News.
 */
package com.fenlelia.lantevex.inbox.ui

enum class InboxTabs {
    Chat,
    News,
}

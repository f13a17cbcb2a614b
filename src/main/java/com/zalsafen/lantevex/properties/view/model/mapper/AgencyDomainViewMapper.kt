/*
 * Declares an internal mapper class that has no constructor parameters or members.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

internal class AgencyDomainViewMapper(
) {
}

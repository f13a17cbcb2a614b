/*
 * Declares an empty class, with no members, in the repository package.
 */
package com.fenlelia.lantevex.alerts.data.matches.repository

class `FakeMatchedPropertiesDao$$ExternalSyntheticApiModelOutline0`

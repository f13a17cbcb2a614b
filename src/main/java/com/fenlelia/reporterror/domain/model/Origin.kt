/*
 * Names which of two sources a complaint comes from.
 */
package com.fenlelia.reporterror.domain.model

enum class Origin {
    LANTEVEX, HABITACLIA
}

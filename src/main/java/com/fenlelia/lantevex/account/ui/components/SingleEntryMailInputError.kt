/*
 * Two mail input failures, blank or badly formatted, with no not-exists case.
 */
package com.fenlelia.lantevex.account.ui.components

enum class SingleEntryMailInputError {       
    Blank,                                            
    BadFormatted,                                     
}

package com.fenlelia.lantevex.account.ui.components

/**
 * Covers only checks on the typed text, blank or badly formatted.
 */
internal enum class SingleEntryMailInputError {       
    Blank,                                            
    BadFormatted,                                     
}

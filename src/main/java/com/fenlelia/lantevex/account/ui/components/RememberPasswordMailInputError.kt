/*
 * Three reasons a mail input is rejected: blank, badly formatted, or not existing.
 */
package com.fenlelia.lantevex.account.ui.components

internal enum class RememberPasswordMailInputError {  
    Blank,                                            
    BadFormatted,                                     
    NotExists,                                        
}

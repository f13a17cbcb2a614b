package com.fenlelia.realestate.ui.extensions

fun String.replaceSpecialCharacters(): String {
    var newString: String = this
    // Only this entity is replaced. Others stay as written.
    val specialCharacterList = listOf("&sup2;" to "²")

    specialCharacterList.forEach { (code, replace) ->
        newString = newString.replace(code, replace)
    }

    return newString
}

// Each symbol in the mask takes the next character of this string; other mask characters are copied as they are.
fun String.formatWithMask(mask: String?, symbol: Char = '#'): String {
    var phoneNumber = ""
    var i = 0

    if (mask != null) {
        for (m in mask) {
            if (m == symbol) {
                // Symbols past the string's end are dropped, and extra characters are ignored. For
                // example, "1234" with "##-##-##" gives "12-34-".
                if (i < this.length) {
                    phoneNumber += this[i]
                    i++
                }
            } else {
                phoneNumber += m
            }
        }
        return phoneNumber
    }

    // A null mask returns the string unchanged.
    return this
}

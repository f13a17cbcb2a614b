/*
 * Returns deep link URLs unchanged unless a second '?' comes before xtor, which is then replaced
 * by '&'.
 */
package com.zalsafen.lantevex.property.ui.presenter

class DeepLinkUrlValidator {

    fun checkUri(url: String): String = getValidUrl(url)

    private fun getValidUrl(url: String): String =
        if (isUrlInValid(url)) {
            replaceXtor(url)
        } else {
            url
        }

    /**
     * matches must fit the whole string, for example "a?b=1?xtor=2" matches and becomes
     * "a?b=1&xtor=2".
     */
    private fun isUrlInValid(url: String) = url.matches(".*[?].*[?]xtor=.*".toRegex())

    private fun replaceXtor(url: String): String {
        return url.replace("?xtor", "&xtor")
    }

}

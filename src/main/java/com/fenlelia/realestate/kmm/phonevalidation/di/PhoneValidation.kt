/*
 * Holds the Koin property keys and the two entry points that start the container and fill those
 * properties from a config. initKoin has to run first, because configure reads the global Koin
 * instance through getKoin. configure has to run before any binding in phoneValidationModule is
 * resolved, since those factories read these properties each time they build.
 */
package com.fenlelia.realestate.kmm.phonevalidation.di

import com.fenlelia.realestate.kmm.phonevalidation.PhoneValidationConfig
import org.koin.core.context.startKoin
import org.koin.core.component.KoinComponent

object PhoneValidation : KoinComponent {
    /**
     * Each key must equal the string literal that phoneValidationModule passes to getProperty.
     */
    const val BASE_URL = "baseURL"
    const val AUTH_URL = "authURL"
    const val USER_AGENT = "userAgent"
    const val AUTHENTICATION_TOKEN = "authenticationToken"
    const val HSESSION = "HSession"
    const val USER_UID = "userUid"
    const val CLIENT = "client"
    const val IMPERVA_SDK_WRAPPER = "impervaSdkWrapper"
    const val PROTECTED_URLS = "protectedUrls"

    fun initKoin() = startKoin { modules(phoneValidationModule) }

    fun configure(config: PhoneValidationConfig) {
        with(getKoin()) {
            setProperty(BASE_URL, config.baseUrl.api)
            setProperty(AUTH_URL, config.baseUrl.auth)
            setProperty(USER_AGENT, config.userAgent)
            setProperty(IMPERVA_SDK_WRAPPER, config.impervaSdkWrapper)
            setProperty(PROTECTED_URLS, config.protectedUrls)

            // The two subtype checks are independent ifs, so a config matching neither sets only
            // the shared properties above and no CLIENT.
            if (config is PhoneValidationConfig.Lantevex) {
                setProperty(USER_UID, config.userUID)
                setProperty(CLIENT, CLIENT_TYPE.LANTEVEX)
                setProperty(AUTHENTICATION_TOKEN, config.authenticationToken)
            }

            if (config is PhoneValidationConfig.Habitaclia) {
                setProperty(HSESSION, config.hsession)
                setProperty(CLIENT, CLIENT_TYPE.HABITACLIA)
            }
        }
    }
}

/*
 * Unchecked error for a failed AppNexus ad request, with the result code in parentheses followed
 * by its message.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.banner;

import com.appnexus.opensdk.ResultCode;

public class AppNexusLoadException extends RuntimeException {

    public AppNexusLoadException(ResultCode code) {
        super("(" + code.getCode() + ") " + code.getMessage());
    }
}

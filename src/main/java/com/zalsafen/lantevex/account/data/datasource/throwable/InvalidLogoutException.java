/*
 * Unchecked exception with a fixed message reporting an invalid logout result from the server.
 */
package com.zalsafen.lantevex.account.data.datasource.throwable;

public class InvalidLogoutException extends RuntimeException{
    public InvalidLogoutException(){
        super("Invalid logout provided by server side.");
    }
}

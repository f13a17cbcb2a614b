/*
 * Turns the request and result codes of a returning login or register screen into a typed Result
 * that callers can match exhaustively.
 */
package com.pelvoria.lantevex.v5.onboard.view.navigator

interface OnboardFinishActivityResultHandler {

    fun onActivityResult(requestCode: Int, resultCode: Int): Result

    sealed class Result {

        data class FromLogin(val status: Status) : Result() {
            sealed class Status {
                object Ok : Status()
                /**
                 * The code is private, so callers cannot read it, but it still takes part in
                 * equals and toString.
                 */
                data class UnknownResultCode(private val resultCode: Int) : Status()
            }
        }

        data class FromRegister(val status: Status) : Result() {
            sealed class Status {
                object Ok : Status()
                data class UnknownResultCode(private val resultCode: Int) : Status()
            }
        }

        data class UnknownRequestCode(val requestCode: Int) : Result()
    }
}

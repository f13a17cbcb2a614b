/*
 * Maps raw request and result codes to the Result hierarchy: request code 5 means login and 6
 * means register, and within either one a result code of 1 is Ok. Any other result code is kept in
 * UnknownResultCode, and any other request code becomes UnknownRequestCode.
 */
package com.pelvoria.lantevex.v5.onboard.view.navigator

class OnboardFinishActivityResultHandlerImpl : OnboardFinishActivityResultHandler {

    override fun onActivityResult(requestCode: Int, resultCode: Int): OnboardFinishActivityResultHandler.Result {
        // Example: (5, 1) gives FromLogin(Ok), (6, 0) gives FromRegister(UnknownResultCode(0)),
        // and (7, 1) gives UnknownRequestCode(7).
        return when (requestCode) {
            // login request
            5 -> {
                val status = if (resultCode == 1) {
                    OnboardFinishActivityResultHandler.Result.FromLogin.Status.Ok
                } else {
                    OnboardFinishActivityResultHandler.Result.FromLogin.Status.UnknownResultCode(resultCode)
                }
                OnboardFinishActivityResultHandler.Result.FromLogin(status)
            }
            // register request
            6 -> {
                val status = if (resultCode == 1) {
                    OnboardFinishActivityResultHandler.Result.FromRegister.Status.Ok
                } else {
                    OnboardFinishActivityResultHandler.Result.FromRegister.Status.UnknownResultCode(resultCode)
                }
                OnboardFinishActivityResultHandler.Result.FromRegister(status)
            }
            else -> OnboardFinishActivityResultHandler.Result.UnknownRequestCode(requestCode)
        }
    }
}

/*
 * Holds the recover-password mail field, and is valid exactly when that field has no error.
 */
package com.zalsafen.lantevex.account.recoverpassword.model

import com.zalsafen.lantevex.account.view.model.FormTextViewModel

data class RecoverPasswordUiModel(
    val mail :  FormTextViewModel
){

    fun isValid():Boolean{
        return mail.error == null
    }
}

/*
 * Opens the auth screen at its Register fragment, then finishes at once so this activity does not
 * remain in the back stack.
 */
package com.zalsafen.lantevex.account.view.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType

class RegisterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = AuthActivity.getAuthIntent(this, InitialFragmentType.Register)
        startActivity(intent)
        finish()
    }
}

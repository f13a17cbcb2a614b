/*
 * Hosts the single-entry mail layout through view binding. AuthNavigationImpl opens it through
 * getIntent when the single-entry flag is on.
 */
package com.zalsafen.lantevex.account.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalsafen.lantevex.account.ui.databinding.ActivitySingleEntryMailBinding
import com.zalsafen.lantevex.base.BaseActivity

class SingleEntryMailActivity : BaseActivity() {

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySingleEntryMailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySingleEntryMailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.socialLoginComponentLogin.hideOrContent()

    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, SingleEntryMailActivity::class.java)
        }
    }
}

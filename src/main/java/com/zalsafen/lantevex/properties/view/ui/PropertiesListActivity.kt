/*
 * Screen subclass of BasePropertiesActivity whose companion builds an explicit Intent targeting it
 * from any Context.
 */
package com.zalsafen.lantevex.properties.view.ui

import android.content.Context
import android.content.Intent

class PropertiesListActivity : BasePropertiesActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, PropertiesListActivity::class.java)
    }
}

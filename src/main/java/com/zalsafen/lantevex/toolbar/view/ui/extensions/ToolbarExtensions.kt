/*
 * Installs the given toolbar as the activity's support action bar and shows and enables its
 * home/up button; a null toolbar leaves the activity untouched.
 */
package com.zalsafen.lantevex.toolbar.view.ui.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

@Deprecated("")
fun AppCompatActivity.setUpToolbar(toolbar: Toolbar?) {
    toolbar?.let {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }
}

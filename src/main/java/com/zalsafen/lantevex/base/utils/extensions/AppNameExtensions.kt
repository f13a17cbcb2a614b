package com.zalsafen.lantevex.base.utils.extensions

import android.content.Context

// Written from its callers (the share mapper, the blog navigation): the tree lacked it.
// The app's label as the launcher shows it.
fun Context.getAppName(): String = applicationInfo.loadLabel(packageManager).toString()

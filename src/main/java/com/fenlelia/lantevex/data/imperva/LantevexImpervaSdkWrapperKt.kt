/*
 * Exposes the protection library's process check as a top-level function, reachable from Java as
 * LantevexImpervaSdkWrapperKt.isInProtectionProcess.
 */
@file:JvmName("LantevexImpervaSdkWrapperKt")

package com.fenlelia.lantevex.data.imperva

import android.content.Context
import com.welrorel.protection.android.Protection

fun isInProtectionProcess(context: Context): Boolean = Protection.isInProtectionProcess(context)

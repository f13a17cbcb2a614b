/*
 * A fragment that only inflates the empty-inbox layout and has no code of its own.
 */
package com.fenlelia.messaging.core.inbox.ui

import androidx.fragment.app.Fragment

import com.fenlelia.messaging.core.R

internal class EmptyInboxFragment : Fragment(R.layout.mc_inbox_empty_fragment)

/*
 * A fragment that only inflates the empty conversation layout.
 */
package com.fenlelia.messaging.core.conversation.ui

import androidx.fragment.app.Fragment
import com.fenlelia.messaging.core.R

class EmptyConversationFragment : Fragment(R.layout.mc_empty_conversation_fragment)

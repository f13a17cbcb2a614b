/*
 * Function object that pairs a partner Optional with a conversation Optional into one wrapper.
 * HasToShowHighlight passes it to combineLatest as the combiner.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.base.Optional
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.oblera.domain.messaging.utils.PartnerConversationModelWrapper

internal object PartnerConversationCombiner : (Optional<PartnerModel>, Optional<ConversationModel>) -> PartnerConversationModelWrapper {

    /**
     * get() is called on both Optionals without checking them, so callers must filter out empty
     * values first.
     */
    override operator fun invoke(p: Optional<PartnerModel>, c: Optional<ConversationModel>) =
        PartnerConversationModelWrapper(p.get(), c.get())
}

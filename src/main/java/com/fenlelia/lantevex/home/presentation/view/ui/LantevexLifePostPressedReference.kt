package com.fenlelia.lantevex.home.presentation.view.ui

import com.fenlelia.lantevex.home.presentation.view.ui.components.LantevexLifePost
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards the post and its Int to trackLantevexLifePostPressed. Arity 2 and the descriptor must
 * stay in step with that method.
 */
internal class LantevexLifePostPressedReference(boundObject: Any?) : FunctionReferenceImpl(
    2, boundObject, HomeViewModel::class.java,
    "trackLantevexLifePostPressed", "trackLantevexLifePostPressed(Lcom/fenlelia/lantevex/home/presentation/view/ui/components/LantevexLifePost;I)V", 0
), Function2<LantevexLifePost, Int, Any?> {
    override fun invoke(post: LantevexLifePost, positionIndex: Int) {
        (this.receiver as HomeViewModel).trackLantevexLifePostPressed(post, positionIndex)
    }
}

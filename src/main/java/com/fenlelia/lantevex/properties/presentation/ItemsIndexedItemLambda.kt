/*
 * Renders one row of an indexed lazy list. invoke reads the item at the given index and branches
 * on its runtime type: the header, a card lambda wrapped in CardContentWrapper, the inline
 * discarded card, or the fallback render. Change bits for the scope and index are folded into p4
 * first and decide whether the whole body can be skipped. Click callbacks are handed to the card
 * lambdas together with the index, so handlers receive the row position rather than the item. The
 * advanced, basic, premium and super-top cards also receive a remembered MutableState seeded from
 * the model's isFavorite.
 */
package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenlelia.lantevex.properties.ui.components.LantevexDiscardedPropertyCard
import com.zalsafen.lantevex.propertyCard.view.model.PropertiesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardDiscardedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardRecommendationPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardSuperTopPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

// Item content of the properties list: picks the card matching each model type.
class ItemsIndexedItemLambda(
    private val items: List<PropertyEntryViewModel>,
    private val header: (Composer, Int) -> Unit,
    private val render: (LazyItemScope, PropertyEntryViewModel, Composer, Int) -> Unit,
    private val onPropertyClick: (index: Int, isOrganic: Boolean) -> Unit,
    private val onFavoriteClicked: (index: Int, isRecommended: Boolean) -> Unit,
    private val context: Context,
    private val onCallPhoneButtonClick: (index: Int) -> Unit,
    private val onMessageButtonClick: (index: Int, isRecommended: Boolean) -> Unit,
    private val onDiscardClicked: (index: Int) -> Unit,
    private val onShareClicked: (index: Int, isRecommended: Boolean) -> Unit,
    private val onRecoverClick: (index: Int) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // p4 is reassigned with change bits below, so it shadows the parameter as a var.
        @Suppress("NAME_SHADOWING") var p4 = p4
        // Record whether scope and index changed since the last composition.
        if ((p4 and 6) == 0) {
            p4 = p4 or (if ((p3.changed(p1))) 4 else 2)
        }
        // Index bits are 32 when the composer reports p2 changed and 16 when unchanged; this is
        // left alone if the caller already set bits in mask 48.
        if ((p4 and 48) == 0) {
            p4 = p4 or (if ((p3.changed(p2))) 32 else 16)
        }
        // Masking with 147 keeps bits 1, 2, 16 and 128. The body can be skipped only when they
        // equal 146, for example scope unchanged (2) plus index unchanged (16) plus 128 with bit 1
        // clear, and shouldExecute must also agree. Returning here happens before traceEventStart,
        // so no trace end is owed.
        if (!p3.shouldExecute((p4 and 147) != 146, (p4 and 1))) {
            p3.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(2039820996, p4, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
        }

        // Throws IndexOutOfBoundsException if p2 is outside items.
        val item = items[p2]

        // This outer replace group wraps the whole type switch. Each branch opens its own group
        // with a distinct key and closes it before this group ends, so a row that changes type
        // does not read another branch's remembered slots.
        p3.startReplaceGroup(1012875003)
        if (item is PropertiesHeaderUiModel) {
            p3.startReplaceGroup(1012478605)
            header(p3, 0)
            p3.endReplaceGroup()
        } else if (item is PropertyCardAYCEPresentationModel) {
            p3.startReplaceGroup(1012626289)
            // AYCE cards get no remembered favorite state; only the scope's change bits (mask 14)
            // are forwarded, combined with 48.
            CardContentWrapper(p1, rememberComposableLambda(-1949293857, true, AyceCardLambda(item, onPropertyClick, p2, onFavoriteClicked, context, onCallPhoneButtonClick, onMessageButtonClick, onDiscardClicked, onShareClicked), p3, 54) as Function2<Composer, Int, Unit>, p3, ((p4 and 14) or 48))
            p3.endReplaceGroup()
        } else if (item is PropertyCardAdvancedPresentationModel) {
            p3.startReplaceGroup(1014899395)
            // The favorite state is rebuilt when item.isFavorite differs from the last composition
            // or nothing is remembered yet; otherwise the existing MutableState is kept, including
            // any value written into it since. Example: if the model goes from false to true, a
            // fresh state holding true replaces the old one.
            val value = p3.changed(item.isFavorite).let {
                var rememberedValue = p3.rememberedValue()
                if (it or (rememberedValue == Composer.Empty)) {
                    rememberedValue = mutableStateOf(item.isFavorite)
                    p3.updateRememberedValue(rememberedValue)
                }
                rememberedValue
            } as MutableState<Boolean>
            CardContentWrapper(p1, rememberComposableLambda(1758281696, true, AdvancedCardLambda(item, value, onPropertyClick, p2, onFavoriteClicked, context, onCallPhoneButtonClick, onMessageButtonClick, onDiscardClicked, onShareClicked), p3, 54) as Function2<Composer, Int, Unit>, p3, ((p4 and 14) or 48))
            p3.endReplaceGroup()
        } else if (item is PropertyCardBasicPresentationModel) {
            p3.startReplaceGroup(1017274863)
            // This uses the same remember rule as the advanced branch, kept in this branch's own
            // group so the two branches do not share a slot.
            val value = p3.changed(item.isFavorite).let {
                var rememberedValue = p3.rememberedValue()
                if (it or (rememberedValue == Composer.Empty)) {
                    rememberedValue = mutableStateOf(item.isFavorite)
                    p3.updateRememberedValue(rememberedValue)
                }
                rememberedValue
            } as MutableState<Boolean>
            CardContentWrapper(p1, rememberComposableLambda(1170889953, true, BasicCardLambda(item, value, onPropertyClick, p2, onFavoriteClicked, context, onCallPhoneButtonClick, onMessageButtonClick, onDiscardClicked, onShareClicked), p3, 54) as Function2<Composer, Int, Unit>, p3, ((p4 and 14) or 48))
            p3.endReplaceGroup()
        } else if (item is PropertyCardPremiumPresentationModel) {
            p3.startReplaceGroup(1019641031)
            val value = p3.changed(item.isFavorite).let {
                var rememberedValue = p3.rememberedValue()
                if (it or (rememberedValue == Composer.Empty)) {
                    rememberedValue = mutableStateOf(item.isFavorite)
                    p3.updateRememberedValue(rememberedValue)
                }
                rememberedValue
            } as MutableState<Boolean>
            CardContentWrapper(p1, rememberComposableLambda(583498210, true, PremiumCardLambda(item, value, onPropertyClick, p2, onFavoriteClicked, context, onCallPhoneButtonClick, onMessageButtonClick, onDiscardClicked, onShareClicked), p3, 54) as Function2<Composer, Int, Unit>, p3, ((p4 and 14) or 48))
            p3.endReplaceGroup()
        } else if (item is PropertyCardSuperTopPresentationModel) {
            p3.startReplaceGroup(1022016003)
            val value = p3.changed(item.isFavorite).let {
                var rememberedValue = p3.rememberedValue()
                if (it or (rememberedValue == Composer.Empty)) {
                    rememberedValue = mutableStateOf(item.isFavorite)
                    p3.updateRememberedValue(rememberedValue)
                }
                rememberedValue
            } as MutableState<Boolean>
            CardContentWrapper(p1, rememberComposableLambda(-3893533, true, SuperTopCardLambda(item, value, onPropertyClick, p2, onFavoriteClicked, context, onCallPhoneButtonClick, onMessageButtonClick, onDiscardClicked, onShareClicked), p3, 54) as Function2<Composer, Int, Unit>, p3, ((p4 and 14) or 48))
            p3.endReplaceGroup()
        } else if (item is PropertyCardRecommendationPresentationModel) {
            p3.startReplaceGroup(1024390727)
            // Recommendation cards get no favorite state, and their lambda takes no discard
            // callback.
            CardContentWrapper(p1, rememberComposableLambda(-591285276, true, RecommendationCardLambda(item, onFavoriteClicked, p2, onShareClicked, onPropertyClick, context, onCallPhoneButtonClick, onMessageButtonClick), p3, 54) as Function2<Composer, Int, Unit>, p3, ((p4 and 14) or 48))
            p3.endReplaceGroup()
        } else if (item is PropertyCardDiscardedPresentationModel) {
            p3.startReplaceGroup(1026397977)
            // Discarded cards are built inline; the lambda can skip only when its change bits
            // (mask 3) equal 2 and shouldExecute agrees.
            CardContentWrapper(p1, rememberComposableLambda(-1178677019, true, { composer: Composer, i: Int ->
                if (composer.shouldExecute((i and 3) != 2, (i and 1))) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1178677019, i, -1, "com.fenlelia.lantevex.properties.presentation.PropertiesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PropertiesScreen.kt:436)")
                    }
                    LantevexDiscardedPropertyCard(item.propertyCardDiscardedUiModel.photoUrl, item.propertyCardDiscardedUiModel.title, item.propertyCardDiscardedUiModel.subtitle, null, composer.changed(onRecoverClick).or(composer.changed(p2)).let { changed ->
                        var onClick = composer.rememberedValue()
                        if (changed or (onClick == Composer.Empty)) {
                            onClick = { onRecoverClick(p2) }
                            composer.updateRememberedValue(onClick)
                        }
                        onClick
                    } as () -> Unit, composer, 0, 8)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }, p3, 54) as Function2<Composer, Int, Unit>, p3, ((p4 and 14) or 48))
            p3.endReplaceGroup()
        } else {
            // Any other model type goes to the caller-supplied render with the scope bits (mask
            // 14) only; render receives the item, not the index, so the index bits are not passed
            // on.
            p3.startReplaceGroup(1002952995)
            render(p1, item, p3, (p4 and 14))
            p3.endReplaceGroup()
        }
        p3.endReplaceGroup()
        // This ends the trace opened above. Both checks call isTraceInProgress, so start and end
        // pair up unless the tracing state changes during the body.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

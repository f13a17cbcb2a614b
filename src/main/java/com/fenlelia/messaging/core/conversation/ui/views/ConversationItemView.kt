/*
 * Compact row showing an item's title, price and image inside a conversation. It inflates its own
 * layout, binds the child views in onFinishInflate, and takes the placeholder provider from
 * MessagingUI while attached, dropping it on detach. Image loading also needs a Glide
 * RequestManager set beforehand, and without the provider the image calls do nothing.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import kotlin.UninitializedPropertyAccessException
import timber.log.Timber

class ConversationItemView : LinearLayout {

    private var itemTitle: TextView? = null
    private var itemPrice: TextView? = null
    private var itemImage: ImageView? = null

    private var uiOptions: MessagingImageResourceProvider? = null
    private var requestManager: RequestManager? = null

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeViews(context)
    }

    constructor(context: Context) : super(context) {
        initializeViews(context)
    }

    /**
     * If MessagingUI is not ready, the provider stays null, which leaves setImage and the
     * placeholder step in setEmpty as no-ops.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            uiOptions = MessagingUI.imageResourceProvider
        } catch (e: UninitializedPropertyAccessException) {
            Timber.tag("MESSAGING_TAG").d("MessagingUI not initialized")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiOptions = null
    }

    private fun initializeViews(context: Context) {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.mc_custom_item_view, this)
    }

    /**
     * Called when this view is inflated from XML; if the view is built in code, the child fields
     * stay null and the setters do nothing. The provider usually arrives only on attach, so this
     * reset normally leaves the image alone.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        itemTitle = findViewById(R.id.mc_item_title)
        itemPrice = findViewById(R.id.mc_conversation_partner_name)
        itemImage = findViewById(R.id.mc_conversation_item_image)
        setImage(null)
    }

    fun setTitle(title: String?) {
        itemTitle?.text = title
    }

    fun setPrice(price: String?) {
        itemPrice?.text = price
    }

    /**
     * Example: with the provider and request manager set and imageUrl "a.jpg", Glide loads a
     * center-cropped bitmap with placeholder and fallback both set to the ad placeholder. A url
     * that fails isNotEmpty, or a missing request manager, shows the placeholder directly.
     */
    fun setImage(imageUrl: String?) {
        if (uiOptions.isNotNull()) {
            if (requestManager.isNotNull() && imageUrl.isNotEmpty()) {
                val options = RequestOptions().centerCrop()
                uiOptions?.run {
                    options.placeholder(placeHolderAd).fallback(placeHolderAd)
                }
                itemImage?.let {
                    requestManager?.asBitmap()?.load(imageUrl)?.apply(options)?.into(it)
                }
            } else {
                itemImage?.setImageResource(uiOptions!!.placeHolderAd)
            }
        }
    }

    /**
     * Price is made INVISIBLE so the row keeps its layout; setPrice does not restore it, so
     * callers must make it visible again themselves.
     */
    fun setEmpty() {
        if (itemTitle.isNotNull()) {
            itemTitle!!.setText(R.string.mc_conversation_no_ad_title)
        }
        if (itemPrice.isNotNull()) {
            itemPrice!!.text = ""
        }
        itemPrice?.visibility = View.INVISIBLE
        if (uiOptions.isNotNull()) {
            itemImage!!.setImageResource(uiOptions!!.placeHolderAd)
        }
    }

    fun setRequestManager(requestManager: RequestManager?) {
        this.requestManager = requestManager
    }
}

/*
 * Draws a text bubble, with an optional overlay marker, on top of the current activity's decor
 * view and keeps it placed beside an anchor view or a fixed point. show() adds it to the decor
 * view; onAttachedToWindow then reads the display size, inflates the bubble and fades it in, while
 * onLayout and the anchor's global-layout listener recompute drawRect through calculatePositions
 * and apply it as child translations. A pre-draw listener shifts the children when the anchor
 * moves on screen. Every close path runs through onClose, then hide and fadeOut, then remove,
 * which detaches the view after a fixed delay; isAttached gates nearly every step.
 */
package com.oblera.domain.messaging.ui.utils.views.highlight

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.utils.isNotNull
import com.oblera.domain.messaging.utils.isNull

import java.lang.ref.WeakReference
import java.util.Collections

import timber.log.Timber

/**
 * The constructor parameter view is the anchor until initializeView replaces it with the inflated
 * bubble layout; from then on the anchor is reached only through viewAnchor. A maxWidth of -1
 * means the width is read from the style, and isCustomView set to true skips creating the
 * background drawable, so no arrow anchor, padding or elevation is applied.
 */
@SuppressLint("ViewConstructor")
open class HighlightViewImpl(
    context: Context,
    defStyleRes: Int = R.style.HighlightLayoutDefaultStyle,
    defStyleAttr: Int = R.attr.highlight_default_style,
    private var innerText: CharSequence? = null,
    private var view: View? = null,
    private var gravity: Int = 0,
    private val actionbarSize: Int = 0,
    private val textResId: Int = R.layout.mc_highlight_textview,
    private val closePolicy: Int = 0,
    private val showDuration: Long = 0,
    private val point: Point? = null,
    private val showDelay: Long = 0,
    private var maxWidth: Float = -1f,
    private val activateDelay: Long = 0,
    private var isCustomView: Boolean = false,
    private val restrictToScreenEdges: Boolean = true,
    private val fadeDuration: Long = 200,
    private var closeCallback: Highlight.Callback? = null,
    private val floatingAnimation: HighlightAnimation? = null,
    private var typeface: Typeface? = null) : ViewGroup(context), Highlight.HighlightView {

    /**
     * Scratch list that calculatePositions reorders so the stored gravity comes first; it starts
     * as a copy of GRAVITY_LIST.
     */
    private val viewGravities: MutableList<Int> = ArrayList(GRAVITY_LIST)

    /**
     * Reusable scratch buffers for anchor hit rects and screen locations, shared by the listeners,
     * onLayout and init, so no objects are allocated on each layout or draw pass.
     */
    private val tempRect = Rect()
    private val tempLocation = IntArray(2)
    private val screenRect = Rect()
    /**
     * Anchor screen position seen on the last pre-draw pass; it stays null until the first pass
     * records it.
     */
    private var oldLocation: IntArray? = null
    private val tmpPoint = Point()
    /**
     * Anchor hit rect from the last global layout, compared against the fresh one to decide
     * whether repositioning is needed.
     */
    private val hitRect = Rect()

    /**
     * Computed bounds of the bubble in screen coordinates; its left and top become the bubble's
     * translation.
     */
    private val drawRect: Rect

    /**
     * Anchor bounds in screen coordinates, built from its hit rect moved to getLocationOnScreen.
     * With no anchor it stays null until calculatePositions builds it from point.
     */
    private  var viewRect: Rect? = null
    /**
     * Held weakly so the bubble does not keep the anchor alive; cleared on detach.
     */
    private  var viewAnchor: WeakReference<View>? = null
    private  var viewOverlay: HighlightOverlay? = null

    private  var drawable: HighlightTextDrawable? = null
    private  var animator: ValueAnimator? = null

    /**
     * Posted by fadeIn for showDuration; it reports the close as fromUser and uses the normal
     * fade.
     */
    private val hideRunnable = Runnable { onClose(true, false, false) }

    /**
     * Sets View's activated flag, which onTouchEvent requires before acting whenever activateDelay
     * is positive.
     */
    private var activateRunnable = Runnable { isActivated = true }

    /**
     * TOLERANCE_VALUE converted from dp to pixels in init.
     */
    private val sizeTolerance: Int

    /**
     * Keeps the bubble glued to a moving anchor between layouts: the change in the anchor's screen
     * position is added to the current translations instead of recomputing positions. Example: the
     * anchor moves from (100, 400) to (100, 350), so both children get translationY reduced by 50
     * and oldLocation becomes (100, 350).
     */
    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Once this view is detached the listener unhooks itself and lets drawing continue.
            if (!isAttached) {
                removePreDrawObserver(null) // Ensure observer is removed
                return true
            }

            viewAnchor?.get()?.let {
                it.getLocationOnScreen(tempLocation)

                if(oldLocation.isNull()) {
                    // First pass: remember the initial anchor position
                    oldLocation = intArrayOf(tempLocation[0], tempLocation[1])
                }
                oldLocation?.let{ old ->
                    // Changed position?

                    if (old[0] != tempLocation[0] || old[1] != tempLocation[1]) {
                        // After initializeView, view is the bubble layout, so this moves the
                        // bubble and not the anchor.
                        view?.let {
                            it.translationX += (tempLocation[0] - old[0])
                            it.translationY += tempLocation[1] - old[1]
                        }
                        viewOverlay?.let {
                            it.translationX += (tempLocation[0] - old[0])
                            it.translationY += tempLocation[1] - old[1]
                        }
                    }
                    // The stored position is updated on every pass, so the next delta is measured
                    // from this frame.
                    old[0] = tempLocation[0]
                    old[1] = tempLocation[1]
                }
            }
            return true
        }
    }

    /**
     * Recomputes placement only when the anchor's parent-relative hit rect changes; a hit rect
     * equal to the last one leaves positions alone.
     */
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (!isAttached) {
                removeGlobalLayoutObserver(null)
                return
            }
            viewAnchor?.let { anchor ->
                anchor.get()?.let {

                    it.getHitRect(tempRect)
                    it.getLocationOnScreen(tempLocation)
                    // A GONE anchor closes the bubble immediately, yet the rect comparison below
                    // still runs.
                    if (it.visibility == View.GONE) {
                        onClose(true, false, true)
                    }
                    Timber.tag("MESSAGING_TAG").i("[%d] onGlobalLayout(dirty: %b)", highlightId, it.isDirty)
                    Timber.tag("MESSAGING_TAG").d("[%d] hitRect: %s, old: %s", highlightId, tempRect, hitRect)

                    if (tempRect != hitRect) {
                        hitRect.set(tempRect)
                        // hitRect keeps the parent-relative rect for the next comparison, while
                        // tempRect is moved to screen coordinates before being copied into
                        // viewRect.
                        tempRect.offsetTo(tempLocation[0], tempLocation[1])
                        viewRect?.set(tempRect)
                        calculatePositions()
                    }

                } ?: Timber.tag("MESSAGING_TAG").w("[%d] view is null", highlightId)
            }
        }
    }

    private val attachedStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            Timber.tag("MESSAGING_TAG").d("[%d] onViewAttachedToWindow", highlightId)
        }

        @TargetApi(17)
        override fun onViewDetachedFromWindow(v: View) {
            Timber.tag("MESSAGING_TAG").d("[%d] onViewDetachedFromWindow", highlightId)
            // Listeners are removed from the detached anchor first, whatever happens next, so no
            // layout or draw callback can reach this bubble through that anchor.
            removeViewListeners(v)
            //No longer attached
            if (!isAttached) return
            // Closes only when an activity is found and it is still running; with no activity
            // nothing closes. Both branches close immediately, and an anchor whose left is
            // negative reports fromUser as true.
            highlightViewManager.getActivity(context)?.let { activity ->
                if (activity.isFinishing || activity.isDestroyed) {
                    Timber.tag("MESSAGING_TAG").w("[%d] skipped because activity is finishing or destroyed...", highlightId)
                    return
                }
                if (v.left < 0) onClose(true, false, true) else onClose(false, false, true)
            }
        }
    }

    override var isAttached: Boolean = false

    override var highlightId: Int = 0

    /**
     * Adds itself only when it has no parent, so repeated calls do not add it twice; attachment
     * then triggers onAttachedToWindow, which does the rest of the showing.
     */
    override fun show() {
        if (parent == null) {
            // Attach view to the activity's decor view.
            highlightViewManager.getActivity(context)?.let {
                (it.window.decorView as ViewGroup).addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
    }

    /**
     * Same as a touch-inside close: fromUser and containsTouch are both true, with the normal
     * fade.
     */
    override fun closeByUser() {
        onClose(true, true, false)
    }

    override fun hide() {
        hide(fadeDuration)
    }

    /**
     * Does nothing once detached.
     */
    private fun hide(duration: Long) {
        Timber.tag("MESSAGING_TAG").i("[%d] hide(%d)", highlightId, duration)
        if(!isAttached) return
        fadeOut(duration)
    }

    /**
     * isShowing is cleared before animating so a second hide during the fade returns early. On the
     * animated path the hidden callback and remove run only when the fade ends uncancelled; with a
     * zero duration the view is hidden and removed at once and onHighlightHidden is not called.
     */
    private fun fadeOut(duration: Long) {
        if (!isAttached || !isShowing) return
        Timber.tag("MESSAGING_TAG").i("[%d] fadeOut(%d)", highlightId, duration)
        // Cancel any previous animation.
        showAnimation?.cancel()
        isShowing = false

        if (duration > 0) {
            // Animate fading
            showAnimation = ObjectAnimator.ofFloat(this, "alpha", alpha, 0f).apply {
                this.duration = duration

                // Only trigger hidden callback after the animation is finished.
                addListener(object : Animator.AnimatorListener {
                    // Reset on start and set on cancel, so a cancelled fade, for instance one
                    // replaced by a later fade, skips the callback and removal.
                    private var cancelled: Boolean = false
                    override fun onAnimationStart(animation: Animator) {
                        cancelled = false
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (cancelled) {
                            // Do not execute callbacks when canceled.
                            return
                        }
                        closeCallback?.onHighlightHidden(this@HighlightViewImpl)
                        remove()
                        showAnimation = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                start()
            }

        } else {
            // Just hide
            visibility = INVISIBLE
            // Remove without animation.
            remove()
        }
    }

    /**
     * The single fade animation in flight, in or out; each fade cancels it before starting a new
     * one.
     */
    private var showAnimation: Animator? = null

    /**
     * Pending hide and activate runnables are dropped first. The removeView itself is posted
     * DELAY_REMOVE_HIGHLIGHT_FROM_VIEW_MILLISECONDS (500 ms) later, and a fade that has started is
     * cancelled.
     */
    private fun removeFromParent() {
        Timber.tag("MESSAGING_TAG").i("[%d] removeFromParent", highlightId)
        removeCallbacks()
        parent?.let {
            // Remove the message view from the activity content view.
            handler.postDelayed({ (it as ViewGroup).removeView(this) }, DELAY_REMOVE_HIGHLIGHT_FROM_VIEW_MILLISECONDS)
            showAnimation?.let { a ->
                if (a.isStarted) {
                    a.cancel()
                }
            }
        }
    }

    private fun removeCallbacks() {
        handler.apply {
            removeCallbacks(hideRunnable)
            removeCallbacks(activateRunnable)
        }
    }

    /**
     * No-op once detached; removal from the decor view leads to onDetachedFromWindow, which clears
     * the listeners and the callback.
     */
    override fun remove() {
        Timber.tag("MESSAGING_TAG").i("[%d] remove()", highlightId)
        if (!isAttached) return
        removeFromParent()
    }

    /**
     * True from fadeIn until fadeOut; it guards against repeated fades and gates touch handling.
     */
    private var isShowing: Boolean = false

    private var textView: TextView? = null
    /**
     * Makes initializeView run once per instance even if the view is attached again.
     */
    private var initialized: Boolean = false

    private val padding: Int
    private val textAppearance: Int
    private val textGravity: Int
    private val textViewElevation: Float

    private val repeatAnimationCount: Int
    private val arrow: Boolean
    /**
     * Set on the first positioning pass so the floating animation starts only once.
     */
    private var alreadyCheck:Boolean = false
    private val highlightViewManager = MessagingUI.objectLocator.provideHighlightViewManager()

    init {
        // Style attributes come from the theme using defStyleAttr, falling back to defStyleRes; a
        // highlight_text attribute overrides the constructor text.
        val array = context.theme.obtainStyledAttributes(null, R.styleable.HighlightLayout, defStyleAttr, defStyleRes)

        padding = array.getDimensionPixelSize(R.styleable.HighlightLayout_highlight_layout_padding, 30)
        textAppearance = array.getResourceId(R.styleable.HighlightLayout_android_textAppearance, 0)
        textGravity = array.getInt(R.styleable.HighlightLayout_android_gravity, Gravity.START or Gravity.TOP)
        textViewElevation = array.getDimension(R.styleable.HighlightLayout_highlight_layout_elevation, 0F)
        val overlayStyle = array.getResourceId(R.styleable.HighlightLayout_highlight_layout_overlay_style, R.style.HighlightOverlayDefaultStyle)
        repeatAnimationCount = array.getInt(R.styleable.HighlightLayout_highlight_layout_repeat_animation_count, 0)
        arrow = array.getBoolean(R.styleable.HighlightLayout_highlight_with_arrow, true)
        val overlay = array.getBoolean(R.styleable.HighlightLayout_highlight_with_overlay, true)
        innerText = array.getString(R.styleable.HighlightLayout_highlight_text) ?: innerText
        // maxWidth -1 means unset: the style value, 80 dp by default, comes back in pixels and is
        // divided by density to store dp. Example: density 2.0 with no attribute gives 160 px / 2
        // = 80 dp; initializeView converts it back to pixels.
        if (maxWidth == -1f) {
            val density = context.resources.displayMetrics.density
            maxWidth = array.getDimension(R.styleable.HighlightLayout_highlight_max_width, 80f * density) / density
        }
        val typefaceByString = array.getString(R.styleable.HighlightLayout_highlight_layout_font)
        array.recycle()

        val tolerance = TOLERANCE_VALUE
        // Example: density 3.0 gives 10 * 3 = 30 px of tolerance for the screen-fit checks.
        sizeTolerance = (tolerance * context.resources.displayMetrics.density).toInt()

        if (!TextUtils.isEmpty(typefaceByString)) {
            typeface = TypefacesHelper.get(context, typefaceByString!!)
        }
        // Let children draw outside their bounds.
        clipChildren = false
        clipToPadding = false

        // Moves the fixed point below the action bar; this changes the Point object that was
        // passed in.
        point?.let { it.y += actionbarSize }
        drawRect = Rect()
        // Here view is still the anchor passed to the constructor.
        view?.let { v ->
            // This tracks this particular view position changes.
            viewRect = Rect()
            v.getHitRect(hitRect)
            v.getLocationOnScreen(tempLocation)
            viewRect?.apply {
                set(hitRect)
                offsetTo(tempLocation[0], tempLocation[1])
            }

            viewAnchor = WeakReference(v)

            // Check validity before observing view position.
            if (v.viewTreeObserver.isAlive) {
                // The three listeners registered here are removed together by removeViewListeners.
                v.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
                v.viewTreeObserver.addOnPreDrawListener(preDrawListener)

                v.addOnAttachStateChangeListener(attachedStateListener)
            }
        }

        if (overlay) {
            // Create overlay.
            viewOverlay = HighlightOverlay(getContext(), null, 0, overlayStyle).apply {
                adjustViewBounds = true
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        // Without a text drawable initializeView sets no background, padding or arrow, and no
        // elevation is applied.
        if (!isCustomView) {
            // Create text drawable.
            drawable = HighlightTextDrawable(context, defStyleAttr, defStyleRes)
        } else {
            drawable = null
            isCustomView = true // This will be set to true anyway, just for consistency.
        }

        // Hidden until the fade-in animation starts or fadeIn shows it directly.
        visibility = INVISIBLE
    }

    override fun setTextColor(color: Int) {
        // Has no effect before initializeView creates textView.
        textView?.setTextColor(color)
    }

    override fun setTextColor(colors: ColorStateList?) {
        textView?.setTextColor(colors)
    }

    override fun onAttachedToWindow() {
        Timber.tag("MESSAGING_TAG").i("[%d] onAttachedToWindow", highlightId)
        super.onAttachedToWindow()
        // isAttached must be set before initializeView and showInternal, since both return early
        // otherwise.
        isAttached = true

        //retrieve current display size
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        // screenRect holds the default display size, the bound that every placement check uses.
        display.getRectSize(screenRect)

        initializeView()
        showInternal()
    }

    override fun onDetachedFromWindow() {
        Timber.tag("MESSAGING_TAG").i("[%d] onDetachedFromWindow", highlightId)
        // Clears closeCallback, so no close, shown or hidden callback fires after detach, and
        // drops the anchor reference.
        removeListeners()
        stopFloatingAnimations()
        isAttached = false
        viewAnchor = null
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Pauses the floating animation while this view is hidden and restarts it when it becomes
        // visible.
        animator?.let {
            if (visibility == View.VISIBLE)
                it.start()
            else
                it.cancel()
        }
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children are laid out at their current left and top with their measured size as right
        // and bottom; their real placement comes from the translations set in calculatePositions.
        // The anchor's screen bounds are refreshed only when this layout's bounds changed.
        view?.layout(view?.left ?: 0, view?.top ?: 0, view?.measuredWidth ?: 0, view?.measuredHeight ?: 0)
        viewOverlay?.layout(viewOverlay?.left ?: 0, viewOverlay?.top ?: 0, viewOverlay?.measuredWidth ?: 0, viewOverlay?.measuredHeight ?: 0)

        if (changed) {
            viewAnchor?.get()?.let { v ->
                // update temp rect values
                v.getHitRect(tempRect)
                v.getLocationOnScreen(tempLocation)
                // This tracks this particular view position changes.
                tempRect.offsetTo(tempLocation[0], tempLocation[1])
                viewRect?.set(tempRect)
            }
            calculatePositions()
        }
    }

    private fun removeListeners() {
        // Nulling closeCallback first means anything after detach reports to no one.
        closeCallback = null
        viewAnchor?.let {
            removeViewListeners(it.get())
        }
    }

    private fun stopFloatingAnimations() {
        if (animator.isNotNull()) {
            animator?.cancel()
            animator = null
        }
    }

    /**
     * Takes the anchor explicitly because the attach listener passes the detached view; a null
     * argument falls back to the weakly held anchor.
     */
    private fun removeViewListeners(viewAnchor: View?) {
        Timber.tag("MESSAGING_TAG").i("[%d] removeListeners", highlightId)
        removeGlobalLayoutObserver(viewAnchor)
        removePreDrawObserver(viewAnchor)
        removeOnAttachStateObserver(viewAnchor)
    }

    private fun removeGlobalLayoutObserver(view: View?) {
        // A null view means the tracked anchor is used; if neither is available nothing is
        // removed. A dead ViewTreeObserver is only logged.
        val anchor = if (viewAnchor != null && view.isNull()) viewAnchor?.get() else view
        // Remove observers
        if (anchor != null) {
            if (anchor.viewTreeObserver.isAlive)
                anchor.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            else
                Timber.tag("MESSAGING_TAG").e("[%d] removeGlobalLayoutObserver failed", highlightId)
        }
    }

    private fun removePreDrawObserver(view: View?) {
        val anchor = if (viewAnchor != null && view.isNull()) viewAnchor?.get() else view
        if (anchor != null) {
            if (anchor.viewTreeObserver.isAlive)
                anchor.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            else
                Timber.tag("MESSAGING_TAG").e("[%d] removePreDrawObserver failed", highlightId)
        }
    }

    private fun removeOnAttachStateObserver(view: View?) {
        // Logs an error when neither the given view nor the tracked anchor is available.
        val v = if (viewAnchor != null && view.isNull()) viewAnchor?.get() else view
        v?.let { it.removeOnAttachStateChangeListener(attachedStateListener) }
            ?: Timber.tag("MESSAGING_TAG").e("[%d] removeOnAttachStateObserver failed", highlightId)
    }

    private fun initializeView() {
        // Inflates textResId into this group without attaching it, then looks for a TextView with
        // id android.R.id.text1; if none is found, text, width, font and background are not set,
        // but the layout is still added.
        if (!isAttached || initialized) return
        // Do initialization.
        initialized = true
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view = LayoutInflater.from(context)
            .inflate(textResId, this, false)
        view?.layoutParams = params

        textView = view?.findViewById(android.R.id.text1)
        textView?.apply {
            // Set text to use Html
            text = Html.fromHtml(innerText.toString())

            if (this@HighlightViewImpl.maxWidth > -1) {
                // maxWidth holds dp and is converted to pixels for the TextView. Example: 80 dp at
                // density 2.0 gives 160 px.
                maxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this@HighlightViewImpl.maxWidth, context.resources.displayMetrics).toInt()
            }
            textAppearance.takeIf { it != 0 }?.let { setTextAppearance(context, it) }

            gravity = textGravity


            this@HighlightViewImpl.typeface?.let { setTypeface(it) }

            drawable?.let {
                setBackgroundDrawable(it)
                // With an arrow the full padding leaves room for it; without one half the padding
                // is used, so 30 becomes 15.
                if (arrow) {
                    setPadding(padding, padding, padding, padding)
                } else {
                    setPadding(padding / 2, padding / 2, padding / 2, padding / 2) // padding div 2
                }
            }
        }

        // The bubble is added before the overlay, so the overlay draws on top of it.
        addView(view)

        viewOverlay?.let { addView(it) }

        // Setup elevation for the textview.
        if (!isCustomView && textViewElevation > 0) {
            // Elevation relies on a background-based outline, which exists only when the text
            // drawable was created.
            setupElevation()
        }
    }

    private fun showInternal() {
        // Runs after initializeView on attach; a detached view is only logged.
        if (!isAttached) {
            Timber.tag("MESSAGING_TAG").e("[%d] not attached!", highlightId)
            return
        }
        // animate/load overlay and text.
        fadeIn(fadeDuration)
    }

    @SuppressLint("NewApi")
    private fun setupElevation() {
        textView?.apply {
            elevation = textViewElevation
            outlineProvider = ViewOutlineProvider.BACKGROUND
        }
    }

    private fun fadeIn(duration: Long) {
        // isShowing is set before animating so repeated calls return early. The shown callback and
        // activation happen only after an uncancelled animation; the zero-duration path makes the
        // view visible and activates without calling onHighlightShown.
        if (isShowing) return
        // Cancel any previous animation.
        showAnimation?.cancel()
        isShowing = true

        if (duration > 0) {
            showAnimation = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
                this.duration = duration
                // showDelay postpones the fade; the view stays invisible until the animation
                // actually starts.
                if (showDelay > 0)
                    startDelay = showDelay

                // Only trigger shown callback after the animation is finished.
                addListener(object : Animator.AnimatorListener {
                    private var cancelled: Boolean = false
                    override fun onAnimationStart(animation: Animator) {
                        // Make visible for animation.
                        visibility = View.VISIBLE
                        cancelled = false
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (cancelled) {
                            // Do not execute callbacks when canceled.
                            return
                        }
                        closeCallback?.onHighlightShown(this@HighlightViewImpl)
                        postActivate(activateDelay)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                start()
            }

        } else {
            // Just show
            visibility = View.VISIBLE
            if(!isActivated)postActivate(activateDelay)
        }

        // Trigger reverse counter for hide callback.
        if (showDuration > 0) {
            // Auto-hide timer; any earlier pending hide is replaced, so the countdown restarts
            // from this show.
            handler.removeCallbacks(hideRunnable)
            handler.postDelayed(hideRunnable, showDuration)
        }
    }

    /**
     * With a positive delay, activation is posted only while attached, so a detached view stays
     * inactive, and removeCallbacks can cancel the pending one. A zero or negative delay activates
     * at once.
     */
    fun postActivate(delay: Long) {
        if (delay > 0) {
            if (isAttached)
                handler.postDelayed(activateRunnable, delay)
        } else {
            isActivated = true
        }
    }

    /**
     * Moves the stored gravity to the front of a fresh copy of GRAVITY_LIST. removeAt uses gravity
     * as an index, so it must lie between 0 and 4 or it throws. Example: gravity 2 removes the
     * element at index 2 and inserts the value 2 at the front.
     */
    private fun calculatePositions(restrictToScreenEdges: Boolean = this.restrictToScreenEdges) {
        viewGravities.clear()
        viewGravities.addAll(GRAVITY_LIST)
        viewGravities.removeAt(gravity)
        viewGravities.add(0, gravity)
        calculatePositions(viewGravities, restrictToScreenEdges)
    }

    /**
     * Calculate the position for HighlightView using the first gravity of the list.
     *
     * @param viewGravities    viewGravities for view.
     * @param restrictToScreen show it inside screen or not
     */
    private fun calculatePositions(viewGravities: List<Int>, restrictToScreen: Boolean) {
        if(!isAttached)return
        // An empty list reports failure through the callback and hides the view with GONE.
        if (viewGravities.isEmpty()) {
            // No more gravities to check
            closeCallback?.onHighlightFailed(this)
            visibility = GONE
            return
        }
        // Pop the top gravity.
        val gravities = viewGravities.toMutableList()
        val gravity = gravities.removeAt(0)
        val top = screenRect.top


        val overlayRadius: Int
        val overlayDiameter: Int
        // The overlay's reach beyond the anchor is its margin plus half its size: half the width
        // for the side gravities, half the height for top and bottom. Example: margin 4 and
        // overlay height 60 give overlayDiameter 34.
        if (viewOverlay.isNotNull() && gravity != Highlight.Gravity.CENTER) {
            // overlay is only on edges of the target view
            // Calculate size of overlay on the edges for calculations.
            val margin = (viewOverlay?.layoutMargins ?: 0)
            overlayRadius = margin + (viewOverlay?.width ?: 0) / 2
            overlayDiameter = margin + (viewOverlay?.height ?: 0) / 2
        } else {
            overlayRadius = 0
            overlayDiameter = 0
            // Center of view must be the HighlightView center.
        }

        // Always have a view rectangle
        if (viewRect == null) {
            viewRect = Rect()

            point?.let {
                viewRect?.set(point.x, point.y + top, point.x, point.y + top)
            }
        }

        // Top edge that placements may not cross: the screen top plus actionbarSize.
        val relative_top = screenRect.top + actionbarSize

        // Bubble size from its last layout; 0 before the first layout, which gives a zero-size
        // drawRect.
        val viewWidth = view?.width ?:0
        val viewHeight = view?.height ?:0

        // Place the text around the anchor for the chosen gravity
        if (gravity == Highlight.Gravity.BOTTOM) {
            calculatePositionBottom(restrictToScreen, overlayDiameter, relative_top, viewWidth, viewHeight)
        } else if (gravity == Highlight.Gravity.TOP) {
            calculatePositionTop(restrictToScreen, overlayDiameter, relative_top, viewWidth, viewHeight)
        } else if (gravity == Highlight.Gravity.RIGHT) {
            calculatePositionRight(restrictToScreen, overlayRadius, relative_top, viewWidth, viewHeight)
        } else if (gravity == Highlight.Gravity.LEFT) {
            calculatePositionLeft(restrictToScreen, overlayRadius, relative_top, viewWidth, viewHeight)
        } else if (gravity == Highlight.Gravity.CENTER) {
            calculatePositionCenter(restrictToScreen, relative_top, viewWidth, viewHeight)
        }

        // When a different gravity was used it becomes the stored one, and CENTER removes the
        // overlay for good.
        if (gravity != this.gravity) {
            Timber.tag("MESSAGING_TAG").e("gravity changed from %s to %s", this.gravity, gravity)
            this.gravity = gravity
            if (gravity == Highlight.Gravity.CENTER && viewOverlay.isNotNull()) {
                // This has center, remove overlay
                removeView(viewOverlay)
                viewOverlay = null
            }
        }


        // Center the overlay on the anchor rectangle.
        viewOverlay?.let{ overlay ->
            viewRect?.let { rect ->
                overlay.translationX = rect.centerX() - overlay.width / 2f
                // Example: an anchor centerX of 200 and an overlay width of 60 give translationX
                // 170.
                overlay.translationY = rect.centerY() - overlay.height / 2f
            }
        }

        view?.let {
            // drawRect is in screen coordinates and show() makes this group fill the decor view,
            // so its left and top serve directly as translations.
            it.translationX = drawRect.left.toFloat()
            it.translationY = drawRect.top.toFloat()
        }

        drawable?.let { d ->
            getAnchorPoint(gravity, tmpPoint)
            // The arrow point is shifted by half the padding when an arrow is drawn; without an
            // arrow the drawable gets no anchor point.
            val offset = if (arrow) padding / 2 else 0
            d.setAnchor(gravity, offset, if (arrow) tmpPoint else null)
        }

        if(!alreadyCheck) {
            alreadyCheck = true
            startFloatingAnimations()
        }
    }

    /**
     * Centers a bubble of the given size on the anchor; when it does not fit on screen within the
     * tolerance, it is shifted vertically and then horizontally back inside. This case never
     * closes the bubble.
     */
    private fun calculatePositionCenter(restrictToScreen: Boolean, relative_top: Int, width: Int, height: Int) {
        viewRect?.let {r ->
            drawRect.set(r.centerX() - width / 2,
                r.centerY() - height / 2,
                r.centerX() +  width / 2,
                r.centerY() + height / 2)
        }

        if (restrictToScreen) {
            if (!highlightViewManager.rectContainsRectWithTolerance(screenRect, drawRect, sizeTolerance)) {
                // Check top/bottom first
                if (drawRect.bottom > screenRect.bottom) {
                    val diff = screenRect.bottom - drawRect.bottom
                    drawRect.offset(0, diff)
                } else if (drawRect.top < relative_top) {
                    val diff = relative_top - drawRect.top
                    drawRect.offset(0, diff)
                }

                // Then left/right
                if (drawRect.right > screenRect.right) {
                    val diff = screenRect.right - drawRect.right
                    drawRect.offset(diff, 0)
                } else if (drawRect.left < screenRect.left) {
                    val diff = screenRect.left - drawRect.left
                    drawRect.offset(diff, 0)
                }
            }
        }
    }

    /**
     * Places the bubble flush against the anchor's left edge, vertically centered, and pushes it
     * further out when the overlay reaches past the anchor. Example: anchor width 20 and
     * overlayRadius 34 give an extra shift of 34 - 10 = 24 px to the left. A bubble that then
     * crosses the left screen edge closes immediately and returns true; other overflows are
     * shifted back inside.
     */
    private fun calculatePositionLeft(restrictToScreen: Boolean, overlayRadius: Int, relative_top: Int, width: Int, height: Int): Boolean {
        viewRect?.let { r ->
            drawRect.set(r.left  - width,
                r.centerY() - height / 2,
                r.left,
                r.centerY() + height / 2)

            if (r.width() / 2 < overlayRadius) {
                drawRect.offset(-(overlayRadius - r.width() / 2), 0)
            }
        }


        if (restrictToScreen) {
            if (!highlightViewManager.rectContainsRectWithTolerance(screenRect, drawRect, sizeTolerance)) {
                // Check top/bottom first
                if (drawRect.bottom > screenRect.bottom) {
                    val diff = screenRect.bottom - drawRect.bottom
                    drawRect.offset(0, diff)
                } else if (drawRect.top < relative_top) {
                    val diff = relative_top - drawRect.top
                    drawRect.offset(0, diff)
                }

                // Then left/right
                if (drawRect.left < screenRect.left) {
                    onClose(true, false, true)
                    return true
                } else if (drawRect.right > screenRect.right) {
                    val diff = screenRect.right - drawRect.right
                    drawRect.offset(diff, 0)
                }
            }
        }
        return false
    }

    /**
     * Mirror of calculatePositionLeft on the right side: crossing the right screen edge closes the
     * bubble immediately, while other overflows are shifted back inside.
     */
    private fun calculatePositionRight(restrictToScreen: Boolean, overlayRadius: Int, relative_top: Int, width: Int, height: Int): Boolean {
        viewRect?.let { r ->
            drawRect.set(r.right,
                r.centerY() - height / 2,
                r.right + width,
                r.centerY() + height / 2)

            if (r.width() / 2 < overlayRadius) {
                drawRect.offset(overlayRadius - r.width() / 2, 0)
            }
        }


        if (restrictToScreen) {
            if (!highlightViewManager.rectContainsRectWithTolerance(screenRect, drawRect, sizeTolerance)) {
                // Check top/bottom first
                if (drawRect.bottom > screenRect.bottom) {
                    val diff = screenRect.bottom - drawRect.bottom
                    drawRect.offset(0, diff)
                } else if (drawRect.top < relative_top) {
                    val diff = relative_top - drawRect.top
                    drawRect.offset(0, diff)
                }

                // Then left/right
                if (drawRect.right > screenRect.right) {
                    onClose(true, false, true)
                    return true
                } else if (drawRect.left < screenRect.left) {
                    val diff = screenRect.left - drawRect.left
                    drawRect.offset(diff, 0)
                }
            }
        }
        return false
    }

    /**
     * Places the bubble above the anchor, horizontally centered, lifted by whatever part of the
     * overlay reaches past the anchor's half-height. Horizontal overflow is corrected first; if
     * the top then lies above relative_top, the bubble closes immediately and true is returned.
     */
    private fun calculatePositionTop(restrictToScreen: Boolean, overlayRadius: Int, relative_top: Int, width: Int, height: Int): Boolean {
        viewRect?.let { r ->
            drawRect.set(r.centerX() - width / 2,
                r.top - height,
                r.centerX() + width / 2,
                r.top)

            if (r.height() / 2 < overlayRadius) {
                drawRect.offset(0, -(overlayRadius - r.height() / 2))
            }
        }

        if (restrictToScreen) {
            if (!highlightViewManager.rectContainsRectWithTolerance(screenRect, drawRect, sizeTolerance)) {
                // Check left/right first
                if (drawRect.right > screenRect.right) {
                    val diff = screenRect.right - drawRect.right
                    drawRect.offset(diff, 0)
                } else if (drawRect.left < screenRect.left) {
                    val diff = drawRect.left
                    drawRect.offset(-(diff), 0)
                }

                // Then top/bottom
                if (drawRect.top < relative_top) {
                    onClose(true, false, true)
                    return true
                } else if (drawRect.bottom > screenRect.bottom) {
                    val diff = screenRect.bottom - drawRect.bottom
                    drawRect.offset(0, diff)
                }
            }
        }
        return false
    }

    /**
     * Places the bubble below the anchor; the overlay value here is overlayDiameter from
     * calculatePositions. Example: anchor height 20 and overlayDiameter 34 give a drop of 34 - 10
     * = 24 px. Crossing the screen bottom closes the bubble, while crossing relative_top is
     * shifted down.
     */
    private fun calculatePositionBottom(restrictToScreen: Boolean, overlayRadius: Int, relative_top: Int, width: Int, height: Int): Boolean {
        viewRect?.let { r ->
            drawRect.set(r.centerX() - width / 2,
                r.bottom,
                r.centerX() + width / 2,
                r.bottom + height)

            if (r.height() / 2 < overlayRadius) {
                drawRect.offset(0, (overlayRadius - r.height() / 2))
            }
        }

        if (restrictToScreen) {
            if (!highlightViewManager.rectContainsRectWithTolerance(screenRect, drawRect, sizeTolerance)) {
                // Check left/right first
                if (drawRect.right > screenRect.right) {
                    val diff = screenRect.right - drawRect.right
                    drawRect.offset(diff, 0)
                } else if (drawRect.left < screenRect.left) {
                    val diff = drawRect.left
                    drawRect.offset(-diff, 0)
                }

                // Then top/bottom
                if (drawRect.bottom > screenRect.bottom) {
                    onClose(true, false, true)
                    return true
                } else if (drawRect.top < relative_top) {
                    val diff = relative_top - drawRect.top
                    drawRect.offset(0, diff)
                }
            }
        }
        return false
    }

    private fun startFloatingAnimations() {
        // Runs only when the text view is a child of the inflated root, since calculatePositions
        // writes the root's translation and this animator writes the text view's. It swings the
        // text between +radius and -radius; repeatCount = count * 2 - 1 with REVERSE gives count
        // full back-and-forth cycles: count 3 gives 5 repeats, so 6 runs, and count 0 gives -1,
        // which equals ValueAnimator.INFINITE.
        if (textView != view) {
            floatingAnimation?.let{floatAnimation ->
                val radius = floatAnimation.radius
                val duration = floatAnimation.duration
                var type = floatAnimation.direction
                // 0: derive the direction from the gravity
                if (type == 0) {
                    // Top and bottom bubbles float vertically, side bubbles horizontally.
                    type = if (gravity == Highlight.Gravity.TOP || gravity == Highlight.Gravity.BOTTOM) {
                        2 // vertical
                    } else {
                        1 // horizontal
                    }
                }

                val property = if (type == 2)
                    "translationY" // vertical animation
                else
                    "translationX" //horizontal animation

                animator = ObjectAnimator.ofFloat(textView, property, radius.toFloat(), -radius.toFloat()).apply {
                    this.duration = duration
                    interpolator = AccelerateDecelerateInterpolator()
                    repeatCount = repeatAnimationCount * 2 - 1
                    repeatMode = ValueAnimator.REVERSE

                    start()
                }
            }
        }
    }

    /**
     * Calculates the anchor point for the current gravity in current HighlightView coordenate space.
     *
     * @param gravity:  the gravity to calculate.
     * @param outPoint: where to write results.
     */
    private fun getAnchorPoint(gravity: Int, outPoint: Point) {
        // Picks the anchor point facing the bubble in screen coordinates, then subtracts
        // drawRect's origin to make it local to the bubble.
        if(viewRect.isNotNull()) {
            viewRect?.let { r ->
                if (gravity == Highlight.Gravity.BOTTOM) {

                    outPoint.x = r.centerX()
                    outPoint.y = r.bottom

                } else if (gravity == Highlight.Gravity.TOP) {
                    outPoint.x = r.centerX()
                    outPoint.y = r.top

                } else if (gravity == Highlight.Gravity.RIGHT) {
                    outPoint.x = r.right
                    outPoint.y = r.centerY()

                } else if (gravity == Highlight.Gravity.LEFT) {
                    outPoint.x = r.left
                    outPoint.y = r.centerY()

                } else if (this.gravity == Highlight.Gravity.CENTER) {
                    outPoint.x = r.centerX()
                    outPoint.y = r.centerY()
                }
            }
        }

        // Adjust to CurrentViewRect position
        outPoint.x -= drawRect.left
        outPoint.y -= drawRect.top

        // Shift the arrow to compensate the padding
        if (this.arrow) {
            // Example: anchor centerX 300 and bottom 500, drawRect origin (220, 500) and padding
            // 30: BOTTOM gives (80, 0), and the arrow shift makes x 65.
            if (gravity == Highlight.Gravity.LEFT || gravity == Highlight.Gravity.RIGHT) {
                outPoint.y -= padding / 2
            } else if (gravity == Highlight.Gravity.TOP || gravity == Highlight.Gravity.BOTTOM) {
                outPoint.x -= padding / 2
            }
        }
    }

    override fun setText(resId: Int) {
        // Ignored while view is null.
        if (view.isNotNull()) {
            this.setText(this.resources.getString(resId))
        }
    }

    override fun setText(text: CharSequence?) {
        // Stores the text so a later initializeView uses it; a null text shows as empty.
        this.innerText = text
        this.textView?.text = Html.fromHtml(text?.toString().orEmpty())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isAttached || !isShowing || !isShown || closePolicy == 0) return false
        val action = event.actionMasked

        // With an activation delay, touches pass through until activateRunnable has run.
        if (!isActivated && activateDelay > 0)
            return false

        // Only interested in down event
        if (action == MotionEvent.ACTION_DOWN) {
            // Check if is touching the text view or the overlay
            val rect = Rect()
            var inOverlay = false
            val inView = view?.getGlobalVisibleRect(rect)?.let {
                rect.contains(event.x.toInt(), event.y.toInt())
            } ?: false

            viewOverlay?.let {
                it.getGlobalVisibleRect(rect)
                inOverlay = rect.contains(event.x.toInt(), event.y.toInt())
            }

            if (inView || inOverlay) {
                if (ClosePolicy.touchInside(closePolicy))
                    onClose(true, true, false)
                // A touch on the bubble itself is always consumed; one on the overlay only if
                // consumeInside allows it.
                return inView || ClosePolicy.consumeInside(closePolicy)
            } else {
                if (ClosePolicy.touchOutside(closePolicy))
                    onClose(true, false, false)
                return ClosePolicy.consumeOutside(closePolicy)
            }
        }
        return false
    }


    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn while detached.
        if (!isAttached)
            return
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The bubble is measured at most the given size, and an UNSPECIFIED dimension becomes 0
        // both for its limit and for this group's size; the overlay uses the raw sizes. A GONE
        // bubble makes this group measure 0 by 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var width = if (widthMode == MeasureSpec.UNSPECIFIED) 0 else widthSize
        var height = if (heightMode == MeasureSpec.UNSPECIFIED) 0 else heightSize
        view?.let{
            if (it.visibility != GONE) {
                it.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                )
            } else {
                width = 0
                height = 0
            }
        }

        viewOverlay?.let { ol ->
            if (ol.visibility != GONE) {
                ol.measure(
                    MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST)
                )
            }
        }

        setMeasuredDimension(width, height)
    }

    /**
     * Single close entry: notifies closeCallback, then fades out over fadeDuration, or hides and
     * removes at once when immediate. Ignored once detached, so repeated closes after removal do
     * nothing.
     */
    private fun onClose(fromUser: Boolean, containsTouch: Boolean, immediate: Boolean) {
        if (!isAttached)
            return
        closeCallback?.onHighlightClose(this, fromUser, containsTouch)
        hide(if (immediate) 0 else fadeDuration)
    }

    companion object {

        /**
         * Gap between a close and the actual removeView in removeFromParent.
         */
        private const val DELAY_REMOVE_HIGHLIGHT_FROM_VIEW_MILLISECONDS = 500L
        /**
         * Default gravity order; calculatePositions copies it and never edits it.
         */
        private val GRAVITY_LIST = Collections.unmodifiableList(listOf(
            Highlight.Gravity.LEFT,
            Highlight.Gravity.RIGHT,
            Highlight.Gravity.TOP,
            Highlight.Gravity.BOTTOM,
            Highlight.Gravity.CENTER))

        /**
         * In dp; init multiplies it by density.
         */
        const val TOLERANCE_VALUE: Int = 10

    }

}

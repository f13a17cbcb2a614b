package com.fenlelia.messaging.core.replybar.ui.highlight

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import com.fenlelia.messaging.core.common.data.utils.isNull

open class HighlightViewManager {
    private var highlightView: Highlight.HighlightView? = null

    fun getActivity(cont: Context?): Activity? {
        if (cont == null) {
            return null
        } else if (cont is Activity) {
            return cont
        } else if (cont is ContextWrapper) {
            // Unwraps nested wrappers until an Activity appears; a chain ending in any other
            // context gives null.
            return getActivity(cont.baseContext)
        }
        return null
    }
    fun  showHighlightForView(view: View, styleId:Int , callback: Highlight.Callback?) {
        if(!isNull(highlightView)) {
            // A detached, hidden highlight is replaced by a new one; otherwise the existing one is reused
            if (highlightView == null || highlightView!!.isAttached() || highlightView!!.isShown()) {
                // An attached but hidden highlight is shown again; one that is already showing is
                // left as is.
                if (highlightView != null&& highlightView!!.isAttached() && !highlightView!!.isShown()) {
                    highlightView!!.show()
                }
                return
            }
        }


        highlightView = HighlightViewImpl(
            context = view.context,
            gravity= Highlight.Gravity.TOP,
            highlightedView=view,
            styleId = styleId,
            closePolicy = ClosePolicy.TOUCH_INSIDE_NO_CONSUME.build(),
            showDuration = 0L,
            callback = callback,
            animation =  HighlightAnimation.DEFAULT,
        )

        highlightView!!.show()
    }


    fun hideHighlightIfShown() {
        if (highlightView != null && highlightView!!.isAttached() && highlightView!!.isShown()) {
            highlightView!!.closeByUser()
        }
    }
    fun removeHighlightForView() {
        // The reference is not cleared here, so the next showHighlightForView still checks this
        // instance's state.
        highlightView?.remove()
    }
    /**
     * Verifica si un rectángulo interno está completamente dentro de un rectángulo padre con tolerancia.
     *
     * @param parentRect El rectángulo padre.
     * @param childRect El rectángulo interno.
     * @param t La tolerancia que se aplicará a los bordes del rectángulo interno.
     * @return `true` si el rectángulo interno está completamente dentro del rectángulo padre dentro de la tolerancia, `false` de lo contrario.
     */
    fun rectContainsRectWithTolerance(parentRect: Rect, childRect: Rect, t: Int): Boolean {
        // The child is shrunk by t on every side before the test, so a positive t lets it overhang
        // the parent by up to t. Example: child (0,0,100,100) with t=5 is tested as (5,5,95,95).
        return parentRect.contains(
            childRect.left + t,
            childRect.top + t,
            childRect.right - t,
            childRect.bottom - t
        )
    }
}

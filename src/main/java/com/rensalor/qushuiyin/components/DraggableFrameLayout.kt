/*
 * Turns a completed touch into a click. Consuming ACTION_DOWN keeps the rest of the gesture coming
 * to this view, and ACTION_UP calls performClick, which runs any attached OnClickListener. All
 * other actions get FrameLayout's default handling.
 */
package com.rensalor.qushuiyin.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class DraggableFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
    
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }
}

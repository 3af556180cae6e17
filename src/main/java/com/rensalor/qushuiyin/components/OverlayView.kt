/*
 * Lets the user drag out a rectangle and draws it as a red outline. The rect property exposes the
 * last rectangle drawn, or null before the first touch.
 */
package com.rensalor.qushuiyin.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class OverlayView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 5f
    }
    var rect: RectF? = null
        private set
    private var touchDownX = 0f
    private var touchDownY = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect?.let {
            canvas.drawRect(it, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                // The rectangle starts at zero size on the touch point, and later events move only
                // its right and bottom edges. A drag up or to the left therefore leaves right
                // smaller than left: a press at (100,100) released at (40,60) gives left 100 and
                // right 40.
                rect = RectF(touchDownX, touchDownY, touchDownX, touchDownY)
            }
            MotionEvent.ACTION_MOVE -> {
                rect?.let {
                    it.right = event.x
                    it.bottom = event.y
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                rect?.right = event.x
                rect?.bottom = event.y
            }
        }
        return true
    }
}

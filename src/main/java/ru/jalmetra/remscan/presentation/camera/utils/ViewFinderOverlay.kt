package ru.jalmetra.remscan.presentation.camera.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Darkens the camera picture around a square frame in the middle, where the code is to be held.
 */
class ViewFinderOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val shade = Paint().apply { color = Color.argb(128, 0, 0, 0) }
    private val border = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }
    private var frame: RectF? = null

    /**
     * Places the frame from the current size, so it is called once the view is laid out.
     */
    fun setViewFinder() {
        val side = minOf(width, height) * 0.7f
        val left = (width - side) / 2
        val top = (height - side) / 2
        frame = RectF(left, top, left + side, top + side)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val f = frame ?: return
        canvas.drawRect(0f, 0f, width.toFloat(), f.top, shade)
        canvas.drawRect(0f, f.bottom, width.toFloat(), height.toFloat(), shade)
        canvas.drawRect(0f, f.top, f.left, f.bottom, shade)
        canvas.drawRect(f.right, f.top, width.toFloat(), f.bottom, shade)
        canvas.drawRect(f, border)
    }
}

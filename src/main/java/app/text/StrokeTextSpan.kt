package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import drawstyle.DrawStyle
import drawstyle.FillStyle
import drawstyle.StrokeStyle
import graphics.StrokeFlags

/**
 *  A [CharacterStyle] that renders text using a [DrawStyle]
 */
internal class StrokeTextSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    /**
     * Android calls this for each styled run; a null paint is ignored and leaves the text
     * unchanged.
     */
    override fun updateDrawState(paint: TextPaint?) {
        if (paint == null) return
        when (style) {
            // Fill only switches the paint style; any width, join or cap already on the paint is
            // kept.
            FillStyle -> paint.style = Paint.Style.FILL
            is StrokeStyle -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                // Join ids 0, 1 and 2 map to miter, round and bevel; any other id falls back to
                // miter.
                paint.strokeJoin = when {
                    StrokeFlags.isJoin(style.join, 0) -> Paint.Join.MITER

                    StrokeFlags.isJoin(style.join, 1) -> Paint.Join.ROUND

                    StrokeFlags.isJoin(style.join, 2) -> Paint.Join.BEVEL

                    else -> Paint.Join.MITER
                }
                // Cap ids 0, 1 and 2 map to butt, round and square; any other id falls back to
                // butt.
                paint.strokeCap = when {
                    StrokeFlags.isCap(style.cap, 0) -> Paint.Cap.BUTT

                    StrokeFlags.isCap(style.cap, 1) -> Paint.Cap.ROUND

                    StrokeFlags.isCap(style.cap, 2) -> Paint.Cap.SQUARE

                    else -> Paint.Cap.BUTT
                }
                // Clears any path effect already on the paint, so the outline is drawn solid.
                paint.pathEffect = null
            }
        }
    }
}

/*
 * Applies a Compose DrawStyle to the TextPaint used for a span of text. Fill switches the paint to
 * fill mode, while Stroke switches it to stroke mode and copies the stroke's width, miter limit,
 * join and cap.
 */
package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 *  A [CharacterStyle] that renders text using a [DrawStyle]
 */
internal class StrokeTextSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint == null) return
        // DrawStyle values other than Fill and Stroke leave the paint unchanged.
        when (style) {
            Fill -> paint.style = Paint.Style.FILL
            is Stroke -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                paint.strokeJoin = when {
                    // A join or cap that matches none of the listed values falls back to MITER or
                    // BUTT.
                    style.join == StrokeJoin.Miter -> Paint.Join.MITER

                    style.join == StrokeJoin.Round -> Paint.Join.ROUND

                    style.join == StrokeJoin.Bevel -> Paint.Join.BEVEL

                    else -> Paint.Join.MITER
                }
                paint.strokeCap = when {
                    style.cap == StrokeCap.Butt -> Paint.Cap.BUTT

                    style.cap == StrokeCap.Round -> Paint.Cap.ROUND

                    style.cap == StrokeCap.Square -> Paint.Cap.SQUARE

                    else -> Paint.Cap.BUTT
                }
                // Any path effect already on the paint is cleared, and the Stroke's own pathEffect
                // is not copied.
                paint.pathEffect = null
            }
        }
    }
}

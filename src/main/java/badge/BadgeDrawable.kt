/*
 * BadgeConfig holds the texts, paddings, text colour and corner radius, and BadgeDrawable reads
 * them in two ways. Text size and stroke width are taken once, at construction. Texts, paddings,
 * colour and radius are read again on every measure and draw. The intrinsic size is both text
 * parts side by side plus the outline. Draw paints a white fill, then the left part in the text
 * colour, then the outline, and places both texts on one shared baseline.
 */
package badge

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.content.res.Resources

/** What a [BadgeDrawable] shows and how. */
class BadgeConfig {
    /** [BadgeDrawable.TYPE_TWO_TEXTS]: two texts side by side, the left one on a filled part. */
    var badgeType: Int = BadgeDrawable.TYPE_TWO_TEXTS
    var textColor: Int = 0xFF000000.toInt()
    /**
     * 11sp converted to pixels with the system display metrics at the moment the config is
     * created.
     */
    var textSize: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, Resources.getSystem().displayMetrics)
    var topLeftText: String = ""
    var topRightText: String = ""
    var topLeftTextHorizontalPadding: Float = 0f
    var topLeftTextVerticalPadding: Float = 0f
    var topRightTextHorizontalPadding: Float = 0f
    var topRightTextVerticalPadding: Float = 0f
    var bottomRightTextHorizontalPadding: Float = 0f
    var bottomLeftCornerRadius: Int = 0
}

/**
 * A rounded badge outlined in the text colour: the left text is drawn in the background colour on a
 * filled part, the right text in the text colour.
 */
class BadgeDrawable(private val config: BadgeConfig) : Drawable() {
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = config.textSize
        isFakeBoldText = true
    }
    private val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Half the corner radius, never under 1px: radius 8 gives 4, and radius 0 gives 1.
     */
    private val strokeWidth = maxOf(1f, config.bottomLeftCornerRadius / 2f)

    private val leftWidth get() = textPaint.measureText(config.topLeftText) + 2 * config.topLeftTextHorizontalPadding
    private val rightWidth get() = textPaint.measureText(config.topRightText) + 2 * config.topRightTextHorizontalPadding
    private val textHeight get() = textPaint.fontMetrics.let { it.descent - it.ascent }

    /**
     * The +1 makes up for truncation: parts of 28.5 and 38.2 with stroke 1 give 68.7, which
     * truncates to 68 and is reported as 69.
     */
    override fun getIntrinsicWidth(): Int = (leftWidth + rightWidth + 2 * strokeWidth).toInt() + 1

    override fun getIntrinsicHeight(): Int =
        (textHeight + 2 * maxOf(config.topLeftTextVerticalPadding, config.topRightTextVerticalPadding) + 2 * strokeWidth).toInt() + 1

    override fun draw(canvas: Canvas) {
        val radius = config.bottomLeftCornerRadius.toFloat()
        // The stroke is centred on the path, so insetting by half of it keeps the whole outline
        // inside the bounds.
        val outer = RectF(bounds).apply { inset(strokeWidth / 2, strokeWidth / 2) }
        shapePaint.style = Paint.Style.FILL
        shapePaint.color = 0xFFFFFFFF.toInt()
        canvas.drawRoundRect(outer, radius, radius, shapePaint)
        shapePaint.color = config.textColor
        val split = outer.left + leftWidth + strokeWidth / 2
        canvas.save()
        // Filling the full rounded rect through this clip rounds only the left corners of the
        // coloured part and cuts its right edge straight at split.
        canvas.clipRect(outer.left, outer.top, split, outer.bottom)
        canvas.drawRoundRect(outer, radius, radius, shapePaint)
        canvas.restore()
        shapePaint.style = Paint.Style.STROKE
        shapePaint.strokeWidth = strokeWidth
        canvas.drawRoundRect(outer, radius, radius, shapePaint)

        // ascent is negative, so ascent -10 and descent 3 put the baseline 3.5px below the centre,
        // which centres the glyphs vertically.
        val baseline = outer.centerY() - (textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2
        textPaint.color = 0xFFFFFFFF.toInt()
        canvas.drawText(config.topLeftText, outer.left + config.topLeftTextHorizontalPadding + strokeWidth / 2, baseline, textPaint)
        textPaint.color = config.textColor
        canvas.drawText(config.topRightText, split + config.topRightTextHorizontalPadding, baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        shapePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        shapePaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        const val TYPE_TWO_TEXTS = 8
    }
}

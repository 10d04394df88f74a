/*
 * Resolves attributes of a Context's current theme into concrete colors, drawables, pixel
 * dimensions and integers. The extension properties are shorthand over getColorAttr and
 * getDrawableAttr: platform attributes come from android.R and the rest from the Material
 * components library. Every helper follows the same sequence: obtain a one-element TypedArray for
 * the requested attribute, read index 0, recycle the array, then return the value.
 */
package com.ralvolia.core.theme

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.Keep

@Keep
object ThemeAttrs {

            /**
             * Each getter resolves again on every access against the receiver's theme, so reading
             * through a themed Activity can differ from reading through the application context;
             * an attribute the theme does not define yields 0, the getColorAttr default.
             */
            val Context.colorBackground
                get() = getColorAttr(this, android.R.attr.colorBackground)
            val Context.colorControlNormal
                get() = getColorAttr(this, android.R.attr.colorControlNormal)
            val Context.colorError
                get() = getColorAttr(this, com.google.android.material.R.attr.colorError)
            val Context.colorOnBackground
                get() = getColorAttr(this, com.google.android.material.R.attr.colorOnBackground)
            val Context.colorOnError
                get() = getColorAttr(this, com.google.android.material.R.attr.colorOnError)
            val Context.colorOnPrimary
                get() = getColorAttr(this, com.google.android.material.R.attr.colorOnPrimary)
            val Context.colorOnPrimaryContainer
                get() = getColorAttr(this, com.google.android.material.R.attr.colorOnPrimaryContainer)
            val Context.colorOnPrimarySurface
                get() = getColorAttr(this, com.google.android.material.R.attr.colorOnPrimarySurface)
            val Context.colorOnSecondary
                get() = getColorAttr(this, com.google.android.material.R.attr.colorOnSecondary)
            val Context.colorOnSecondaryContainer
                get() = getColorAttr(this, com.google.android.material.R.attr.colorOnSecondaryContainer)
            val Context.colorOnSurface
                get() = getColorAttr(this, com.google.android.material.R.attr.colorOnSurface)
            val Context.colorOnSurfaceInverse
                get() = getColorAttr(this, com.google.android.material.R.attr.colorOnSurfaceInverse)
            val Context.colorOnSurfaceVariant
                get() = getColorAttr(this, com.google.android.material.R.attr.colorOnSurfaceVariant)
            val Context.colorPrimary
                get() = getColorAttr(this, com.google.android.material.R.attr.colorPrimary)
            val Context.colorPrimaryContainer
                get() = getColorAttr(this, com.google.android.material.R.attr.colorPrimaryContainer)
            val Context.colorPrimarySurface
                get() = getColorAttr(this, com.google.android.material.R.attr.colorPrimarySurface)
            val Context.colorPrimaryVariant
                get() = getColorAttr(this, com.google.android.material.R.attr.colorPrimaryVariant)
            val Context.colorSecondary
                get() = getColorAttr(this, com.google.android.material.R.attr.colorSecondary)
            val Context.colorSecondaryContainer
                get() = getColorAttr(this, com.google.android.material.R.attr.colorSecondaryContainer)
            val Context.colorSurface
                get() = getColorAttr(this, com.google.android.material.R.attr.colorSurface)
            val Context.colorSurfaceInverse
                get() = getColorAttr(this, com.google.android.material.R.attr.colorSurfaceInverse)
            val Context.colorSurfaceVariant
                get() = getColorAttr(this, com.google.android.material.R.attr.colorSurfaceVariant)
            /**
             * Unlike the color properties these return a nullable Drawable, which is null when the
             * theme does not define the attribute.
             */
            val Context.selectableItemBackground
                get() = getDrawableAttr(this, android.R.attr.selectableItemBackground)
            val Context.selectableItemBackgroundBorderless
                get() = getDrawableAttr(this, android.R.attr.selectableItemBackgroundBorderless)
            val Context.textColorPrimary
                get() = getColorAttr(this, android.R.attr.textColorPrimary)
            val Context.textColorSecondary
                get() = getColorAttr(this, android.R.attr.textColorSecondary)
            val Context.textColorTertiary
                get() = getColorAttr(this, android.R.attr.textColorTertiary)

    /**
     * Returns defValue, 0 unless given, when the theme leaves attrRes undefined, so callers cannot
     * tell a missing attribute from a real color equal to defValue.
     */
    fun getColorAttr(context: Context, @AttrRes attrRes: Int, defValue: Int = 0): Int {
        // The requested set holds a single attribute, so its value always sits at index 0 whatever
        // attrRes is.
        val array = context.obtainStyledAttributes(
            intArrayOf(attrRes)
        )
        val result = array.getColor(0, defValue)
        // The value is copied into result before recycling because the TypedArray must not be read
        // once it has been recycled.
        array.recycle()
        return result
    }

    fun getDimensionAttr(context: Context, @AttrRes attrRes: Int, defValue: Int = 0): Int {
        val array = context.obtainStyledAttributes(
            intArrayOf(attrRes)
        )
        // The dimension is converted to whole pixels for the context's display metrics, for
        // example 8dp at density 2.0 gives 16; defValue comes back when the attribute is
        // undefined.
        val result = array.getDimensionPixelSize(0, defValue)
        array.recycle()
        return result
    }

    fun getDrawableAttr(context: Context, @AttrRes attrRes: Int): Drawable? {
        val array = context.obtainStyledAttributes(
            intArrayOf(attrRes)
        )
        // No default parameter exists here; a null result stands for an undefined attribute.
        val result = array.getDrawable(0)
        array.recycle()
        return result
    }

    fun getIntegerAttr(context: Context, @AttrRes attrRes: Int, defValue: Int = 0): Int {
        val array = context.obtainStyledAttributes(
            intArrayOf(attrRes)
        )
        // Falls back to defValue when the attribute is undefined.
        val result = array.getInteger(0, defValue)
        array.recycle()
        return result
    }
}

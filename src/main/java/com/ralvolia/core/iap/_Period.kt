/*
 * Formats a Period as one localized plural unit, checked in this order: years, then months, then
 * whole weeks when days divide by 7, then days.
 */
package com.ralvolia.core.iap

import android.content.Context
import java.time.Period

fun Period.getQuantityString(context: Context): String = when {
    years > 0 -> context.resources.getQuantityString(R.plurals.years, years, years)
    months > 0 -> context.resources.getQuantityString(R.plurals.months, months, months)
    days % 7 == 0 -> context.resources.getQuantityString(R.plurals.weeks, days / 7, days / 7)
    days > 0 -> context.resources.getQuantityString(R.plurals.days, days, days)
    else -> ""
}

package com.ralvolia.core.iap.ui

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.ralvolia.core.iap.R
import units.dpToPx

/** One line of the paywall's feature list, with a check mark in front. */
class PremiumFeatureListItemView(context: Context) : AppCompatTextView(context) {
    init {
        gravity = Gravity.CENTER_VERTICAL
        compoundDrawablePadding = 12.dpToPx
        setPadding(0, 6.dpToPx, 0, 6.dpToPx)
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_premium_feature_check, 0, 0, 0)
    }
}

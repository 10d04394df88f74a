package app.holder

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

/** The views of a themed message card that MultiActionLambda colours from a TypedArray. */
class CardHolder(
    val card: MaterialCardView,
    val headerText: TextView,
    val descText: TextView,
    val systemMessageText: TextView,
    val messageText: TextView,
    val bottomMessageText: TextView,
    val divider: View,
    val secondDivider: View,
) {
    /** The card's ripple, kept once the background colour is set. */
    var rippleColor: ColorStateList? = null
}

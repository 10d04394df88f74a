package app.holder

import android.view.View
import android.widget.TextView

/** The views of a themed list section that MultiActionLambda kind 11 colours from a TypedArray. */
class ThemeHolder(
    val headerText: TextView,
    val descText: TextView,
    val infoText: TextView,
    val contentText: TextView,
    val childrenText: TextView,
    val childInfoText: TextView,
    val divider: View,
)

// Stands in for Braze's content-card views: a click on a card view hands the card to its click handling,
// which here does nothing (no content cards are shown without the Braze SDK).
package com.braze.ui.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.braze.models.cards.Card
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard

open class BaseCardView(context: Context) : FrameLayout(context) {
    open fun handleCardClick(card: Card, view: View) {}
}

class CaptionedImageCardView(context: Context) : BaseCardView(context) {
    companion object {
        @JvmStatic fun c(v: CaptionedImageCardView, card: CaptionedImageCard, view: View) = v.handleCardClick(card, view)
    }
}

class ImageOnlyCardView(context: Context) : BaseCardView(context) {
    companion object {
        @JvmStatic fun c(v: ImageOnlyCardView, card: ImageOnlyCard, view: View) = v.handleCardClick(card, view)
    }
}

class ShortNewsCardView(context: Context) : BaseCardView(context) {
    companion object {
        @JvmStatic fun c(v: ShortNewsCardView, card: ShortNewsCard, view: View) = v.handleCardClick(card, view)
    }
}

class TextAnnouncementCardView(context: Context) : BaseCardView(context) {
    companion object {
        @JvmStatic fun c(v: TextAnnouncementCardView, card: TextAnnouncementCard, view: View) = v.handleCardClick(card, view)
    }
}

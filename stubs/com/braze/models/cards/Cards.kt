// Stands in for Braze's content-card models (only the types that click listeners name).
package com.braze.models.cards

open class Card
class CaptionedImageCard : Card()
class ImageOnlyCard : Card()
class ShortNewsCard : Card()
class TextAnnouncementCard : Card()

/*
 * Pairs an icon image and text label with an integer score.
 */
package com.ralvolia.kmp.core.review.domain.models

import resources.ImageRes
import resources.TextRes

data class RatingEmojiItemModel(
    val icon: ImageRes,
    val label: TextRes,
    val score: Int,
)

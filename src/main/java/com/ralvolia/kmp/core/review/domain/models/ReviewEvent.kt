/*
 * Closed set of review events, so a `when` over them can be exhaustive; only `OnScreenClicked`
 * carries data.
 */
package com.ralvolia.kmp.core.review.domain.models

sealed class ReviewEvent
{
    data object OnRatingProvided : ReviewEvent()

    data object OnLeaveFeedback : ReviewEvent()

    data object OnFaq : ReviewEvent()

    data class OnScreenClicked(val screen: String) : ReviewEvent()
}

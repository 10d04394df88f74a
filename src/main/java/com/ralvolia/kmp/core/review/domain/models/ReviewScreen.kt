/*
 * Closed set of review destinations; each is a singleton except `FaqScreen`.
 */
package com.ralvolia.kmp.core.review.domain.models

sealed class ReviewScreen
{
    data object RateApp : ReviewScreen()

    data object RatingProvided : ReviewScreen()

    data object Faq : ReviewScreen()

    // Unlike the singleton `Faq`, this carries a screen string, so instances with equal strings
    // compare equal.
    data class FaqScreen(val screen: String) : ReviewScreen()

    data object LeaveFeedback : ReviewScreen()

}

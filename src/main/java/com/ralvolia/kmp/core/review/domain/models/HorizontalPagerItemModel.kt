/*
 * Describes one horizontal pager item by id, text resources and optional image; its composable
 * text slot renders nothing by default.
 */
package com.ralvolia.kmp.core.review.domain.models

import androidx.compose.runtime.Composable
import resources.ImageRes
import resources.TextRes

data class HorizontalPagerItemModel(
    val id: Int,
    val textComposable: @Composable () -> Unit = {},
    val textResIds: List<TextRes>,
    val image: ImageRes? = null
)

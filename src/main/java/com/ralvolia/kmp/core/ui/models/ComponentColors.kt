package com.ralvolia.kmp.core.ui.models

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Container and content colours of a component, enabled (primary and secondary) and disabled. */
@Immutable
data class ComponentColors(
    val containerColor: Color,
    val contentColor: Color,
    val secondaryContainerColor: Color,
    val secondaryContentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
)

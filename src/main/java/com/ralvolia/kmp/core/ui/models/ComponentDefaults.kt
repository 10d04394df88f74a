/*
 * Builds ComponentColors for composables in two ways. The first reads the current MaterialTheme
 * color scheme, with the disabled container and content colors made from onSurface at 0.12 and
 * 0.38 alpha. The second takes explicit colors.
 */
package com.ralvolia.kmp.core.ui.models

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComponentDefaults {
	@Composable
	fun componentColors(): ComponentColors {
		return ComponentColors(
			MaterialTheme.colorScheme.primary,
			MaterialTheme.colorScheme.onPrimary,
			MaterialTheme.colorScheme.secondary,
			MaterialTheme.colorScheme.onSecondary,
			MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
			MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
		)
	}

	/**
	 * Any color not passed stays Color.Unspecified, and the values go into ComponentColors in the
	 * same order as in the themed overload.
	 */
	@Composable
	fun componentColors(
		containerColor: Color = Color.Unspecified,
		contentColor: Color = Color.Unspecified,
		secondaryContainerColor: Color = Color.Unspecified,
		secondaryContentColor: Color = Color.Unspecified,
		disabledContainerColor: Color = Color.Unspecified,
		disabledContentColor: Color = Color.Unspecified
	): ComponentColors {
		return ComponentColors(
			containerColor,
			contentColor,
			secondaryContainerColor,
			secondaryContentColor,
			disabledContainerColor,
			disabledContentColor
		)
	}
}

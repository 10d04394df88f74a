package app.runtime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import compose.ComposableContent

/** Compose's composableLambdaInstance(key, tracked, block) for a lazy-list item that draws [content]. */
@Suppress("UNUSED_PARAMETER")
fun ContentLambda(key: Int, content: ComposableContent, tracked: Boolean): @Composable LazyItemScope.() -> Unit =
    { content.Content() }

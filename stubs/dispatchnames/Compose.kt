// Not an SDK stand-in: the shrinker's name for Compose's composableLambdaInstance(key, tracked, block), for content
// classes that draw themselves.
package compose

import androidx.compose.runtime.Composable

interface ComposableContent {
    @Composable
    fun Content()
}

@Suppress("UNUSED_PARAMETER")
fun ComposableLambda(key: Int, content: ComposableContent, tracked: Boolean): @Composable () -> Unit = { content.Content() }

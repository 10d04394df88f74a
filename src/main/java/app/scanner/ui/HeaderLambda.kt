package app.scanner.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import compose.ComposableContent

/** A list section header: kind 0 titles an [ItemGroup], kind 1 a history date group (a map entry keyed by date). */
class HeaderLambda(private val value: Any?, private val kind: Int) : ComposableContent {
    @Composable
    override fun Content() {
        val title = if (kind == 0) (value as ItemGroup).key else (value as Map.Entry<*, *>).key.toString()
        BasicText(title, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp))
    }
}

package app.scanner.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import app.barcode.BarcodeEntity
import app.bootstrap.MultiActionLambda
import compose.ComposableContent

/** The history list: a date header for each group, then its codes (MultiActionLambda kind 8 fills the column). */
class BarcodeListContent(
    val fragment: BarcodeListFragment,
    val groups: Map<String, List<BarcodeEntity>>,
) : ComposableContent {
    @Composable
    override fun Content() {
        LazyColumn {
            MultiActionLambda(8, LinkedHashMap<Any?, Any?>(groups), fragment).invoke(this)
        }
    }
}

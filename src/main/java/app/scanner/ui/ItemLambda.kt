package app.scanner.ui

import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.barcode.BarcodeEntity
import compose.ComposableContent
import easy.launcher.qrscanner.ScannerCreateActivity

/**
 * A list row. Kind 0: a barcode type of the create list; a click opens the create screen for it. Kind 1: a saved
 * barcode of the history; a click opens its result, a long click asks to delete it.
 */
class ItemLambda(private val item: Any?, private val fragment: Any?, private val kind: Int) : ComposableContent {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun Content() {
        val row = Modifier.fillMaxWidth()
        if (kind == 0) {
            val type = (item as ItemGroup.Item).type
            val activity = (fragment as ScannerFragment).requireActivity()
            BasicText(stringResource(type.titleRes), row.clickable {
                activity.startActivity(Intent(activity, ScannerCreateActivity::class.java).putExtra("type", type))
            }.padding(16.dp))
        } else {
            val barcode = item as BarcodeEntity
            val owner = fragment as BarcodeListFragment
            val view = LocalView.current
            BasicText(
                barcode.displayName ?: barcode.content,
                row.combinedClickable(
                    onClick = BarcodeActionLambda(owner, view, barcode, 0),
                    onLongClick = BarcodeActionLambda(owner, view, barcode, 1),
                ).padding(16.dp),
            )
        }
    }
}

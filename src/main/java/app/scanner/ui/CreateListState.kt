package app.scanner.ui

import androidx.compose.foundation.lazy.LazyColumn
import app.barcode.BarcodeType
import app.bootstrap.MultiActionLambda

/** The types a code can be created for, in the create list's two sections. */
private val createGroups = listOf(
    ItemGroup("codes", listOf(BarcodeType.TEXT, BarcodeType.URL, BarcodeType.PHONE, BarcodeType.SMS, BarcodeType.EMAIL,
        BarcodeType.WIFI, BarcodeType.CONTACT_INFO, BarcodeType.CALENDAR_EVENT, BarcodeType.GEO).map { ItemGroup.Item(it) }),
    ItemGroup("social", BarcodeType.values().filter { it.name.startsWith("SOCIAL_") }.map { ItemGroup.Item(it) }),
)

/** Shows the create list in the fragment's Compose view (MultiActionLambda kind 7 fills the column). */
fun observeState(fragment: ScannerFragment) {
    fragment.binding?.composeView?.setContent {
        LazyColumn {
            MultiActionLambda(7, createGroups, fragment).invoke(this)
        }
    }
}

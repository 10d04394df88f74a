package app.scanner.ui

import app.barcode.BarcodeRepository
import org.koin.android.ext.android.getKoin

/**
 * Kind 0 resolves the barcode repository from the fragment's Koin container. Any other kind
 * returns the fragment itself.
 */
internal class ProviderLambda(
    private val fragment: BarcodeListFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.getKoin().get(BarcodeRepository::class, null, null)
            else -> fragment
        }
    }
}

package app.scanner.ui

import app.barcode.BarcodeRepository
import scopes.componentScope

/**
 * Kind 0 resolves the barcode repository from the fragment's component scope. Any other kind
 * returns the fragment itself.
 */
internal class ProviderLambda(
    private val fragment: BarcodeListFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.componentScope().get(BarcodeRepository::class, null, null)
            else -> fragment
        }
    }
}

package app.scanner.ui

import app.barcode.BarcodeEntity
import com.ralvolia.core.barcode.viewmodel.BarcodeViewModel
import kotlinx.coroutines.flow.Flow

/** The scan page's view model: saves scanned codes and tells whether the user is premium. */
class ScannerViewModel(private val barcodeViewModel: BarcodeViewModel, val isPremium: Flow<Boolean>) {
    fun saveBarcode(entity: BarcodeEntity) = barcodeViewModel.saveBarcode(entity)
}

/*
 * Collects the fragment's premium state flow, feeding each value to PremiumStateCollector.
 * flowWithLifecycle limits collection to the times when the view lifecycle is at least STARTED.
 */
package app.scanner.ui

import androidx.lifecycle.flowWithLifecycle
import com.ralvolia.core.iap.ui.getPremiumStateFlow

internal suspend fun collectPremiumState(fragment: ScanFragment) = fragment.getPremiumStateFlow().flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle)
    .collect(PremiumStateCollector(fragment))

/*
 * Pairs a Context with a SettingsStore, both exposed read-only.
 */
package manager

import android.content.Context
import settings.SettingsStore

class SettingsManager(val context: Context, val store: SettingsStore)

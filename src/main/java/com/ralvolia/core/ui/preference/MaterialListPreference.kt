/*
 * Handles a list preference's click with a Material single-choice dialog that preselects the entry
 * for the current value, and attaches a long-click listener to the row each time it is bound.
 */
package com.ralvolia.core.ui.preference

import listeners.DialogOkListener
import listeners.NegativeButtonClickListener
import listeners.PreferenceLongClickListener

import android.content.Context
import android.util.AttributeSet

import androidx.preference.ListPreference
import androidx.preference.PreferenceViewHolder

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * [ListPreference] that shows its choices in a Material single-choice dialog.
 */
open class MaterialListPreference(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs) {

    final override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.itemView.setOnLongClickListener(PreferenceLongClickListener(this, 0))
    }

    /**
     * Shows the Material dialog built below when the preference is clicked; being final,
     * subclasses cannot change this click handling.
     */
    final override fun onClick() {
        // Preselect the entry matching the current value, if any
        val currentValueIndex = entryValues.indexOf(value)
        // When value is null or not in entryValues, indexOf returns -1, and the dialog then opens
        // with no item checked.
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setSingleChoiceItems(entries, currentValueIndex, DialogOkListener(this, 0))
            .setNegativeButton(android.R.string.cancel, NegativeButtonClickListener(0))
            .create()
            .show()
    }
}

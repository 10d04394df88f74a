/*
 * Content provider that stores recent search queries for the platform's search suggestions.
 */
package com.ralvolia.core.search.provider

import android.content.SearchRecentSuggestionsProvider

class RecentSearchSuggestionsProvider : SearchRecentSuggestionsProvider() {
    override fun onCreate(): Boolean {
        // setupSuggestions must run before super.onCreate, which rejects a provider with no
        // authority or mode; this authority must match the manifest entry.
        setupSuggestions("${context!!.packageName}.search.recent.provider", DATABASE_MODE_QUERIES)
        return super.onCreate()
    }
}

package com.ralvolia.core.search.provider

import android.app.SearchManager
import android.net.Uri
import android.content.SearchRecentSuggestionsProvider
import android.provider.SearchRecentSuggestions
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until ScannerApplication compiles
class RecentSearchSuggestionsProviderTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun savedQueryComesBackAsSuggestion() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val authority = "${context.packageName}.search.recent.provider"
        SearchRecentSuggestions(context, authority, SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES)
            .saveRecentQuery("qr code generator", null)

        val uri = Uri.parse("content://$authority/${SearchManager.SUGGEST_URI_PATH_QUERY}")
        var found = emptyList<String>()
        // the query is saved on a background thread
        for (attempt in 1..50) {
            found = context.contentResolver.query(uri, null, null, arrayOf("qr"), null)!!.use { cursor ->
                val column = cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_QUERY)
                generateSequence { if (cursor.moveToNext()) cursor.getString(column) else null }.toList()
            }
            if (found.isNotEmpty()) break
            Thread.sleep(20)
        }
        assertEquals(listOf("qr code generator"), found)
    }
}

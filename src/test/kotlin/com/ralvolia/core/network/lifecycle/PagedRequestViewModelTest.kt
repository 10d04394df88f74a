/*
 * Checks that a paged view model loads the requested page and then the one after it. A small
 * subclass builds each page's request and answers each load with a string naming the topic and
 * page. The test posts page 1, waits for its response, calls loadNextPage and waits again.
 */
package com.ralvolia.core.network.lifecycle

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import paging.PagedRequest

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until ScannerApplication compiles
class PagedRequestViewModelTest {
    @After fun tearDown() = stopKoin()

    data class ArticlesRequest(val topic: String, override val page: Int) : PagedRequest

    class ArticlesViewModel : PagedRequestViewModel<ArticlesRequest, String>() {
        /**
         * Gives the request for another page: the topic is kept and only the page number changes,
         * so page 2 of "news" stays "news".
         */
        override fun copy(req: ArticlesRequest, page: Int) = req.copy(page = page)
        override suspend fun loadData(req: ArticlesRequest) = "${req.topic} page ${req.page}"
    }

    @Test
    fun nextPageIsRequestedAndLoaded() {
        val viewModel = ArticlesViewModel()
        val loaded = mutableListOf<String>()
        viewModel.response.observeForever { loaded += it }

        viewModel.requestArticles(ArticlesRequest("news", 1))
        awaitLoads(loaded, 1)
        viewModel.loadNextPage()
        awaitLoads(loaded, 2)

        assertEquals(2, viewModel.request.value!!.page)
        assertEquals(listOf("news page 1", "news page 2"), loaded)
    }

    /**
     * Loads finish off the test thread, so this idles the main looper up to 100 times, 10 ms apart
     * (about a second), and returns as soon as count responses have arrived. It never fails by
     * itself; the assertions after it report a load that never came.
     */
    private fun awaitLoads(loaded: List<String>, count: Int) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (loaded.size >= count) return
            Thread.sleep(10)
        }
    }
}

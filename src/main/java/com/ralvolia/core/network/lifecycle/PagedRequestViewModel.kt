/*
 * Base view model for paged loads. Each request passed to requestArticles makes switchMap build a
 * fresh liveData, which runs loadData on Dispatchers.IO and emits the result to response; the
 * previous load is dropped. loadNextPage resubmits a copy of the current request with the page
 * number raised by one.
 */
package com.ralvolia.core.network.lifecycle

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import kotlinx.coroutines.Dispatchers
import paging.PagedRequest

@Keep
abstract class PagedRequestViewModel<R : PagedRequest, T> : ViewModel() {

    private val _request = MutableLiveData<R>()
    val request: LiveData<R> = _request
    val response: LiveData<T> = _request.switchMap { _ ->
        createResponse(this)
    }

    /**
     * Returning null makes loadNextPage stop without setting a new request.
     */
    abstract fun copy(req: R, page: Int): R?

    abstract suspend fun loadData(req: R): T

    open fun requestArticles(request: R) {
        // setValue must be called on the main thread.
        _request.setValue(request)
    }

    open fun loadNextPage() {
        // Requests the page after the current request's, when a request is set
        request.value?.let { req ->
            copy(req, req.page + 1)?.let(::requestArticles)
        }
    }

    companion object {
        /** The switchMap body: loads the view model's current request on Dispatchers.IO. */
        fun <R : PagedRequest, T> createResponse(viewModel: PagedRequestViewModel<R, T>): LiveData<T> =
            liveData(Dispatchers.IO) {
                // Reads the request value at load time instead of the value switchMap passed in,
                // and emits nothing while it is null.
                viewModel.request.value?.let { emit(viewModel.loadData(it)) }
            }
    }
}

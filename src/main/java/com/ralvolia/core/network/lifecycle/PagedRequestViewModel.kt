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
    /**
     * Each new request starts a fresh load on Dispatchers.IO, and switchMap stops observing the
     * previous one, so only the latest request's result is emitted.
     */
    val response: LiveData<T> = _request.switchMap { _ ->
        liveData(Dispatchers.IO) {
            request.value?.let { emit(loadData(it)) }
        }
    }

    abstract fun copy(req: R, page: Int): R?

    abstract suspend fun loadData(req: R): T

    open fun requestArticles(request: R) {
        // setValue must run on the main thread.
        _request.setValue(request)
    }

    open fun loadNextPage() {
        // A set request always fails the cast to the request type
        if (request.value != null) {
            throw ClassCastException()
        }
    }
}

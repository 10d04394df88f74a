package paging

/** A request for one page of a paged list; [page] counts from the first page loaded. */
interface PagedRequest {
    val page: Int
}

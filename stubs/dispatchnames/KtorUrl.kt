// Not an SDK stand-in: Ktor's io.ktor.http.Url (not served here): its text and its protocol, whose name is the
// scheme, as app.bitmap.LambdaTask case 3 reads them.
package io.ktor.http

class Url(val urlString: String, val protocol: URLProtocol)

class URLProtocol(val name: String)

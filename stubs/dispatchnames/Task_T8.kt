// Not an SDK stand-in: the shrinker's names for Ktor's io.ktor.http.Url (e = the URL text, g = its protocol, whose
// a is the scheme name), as app.bitmap.LambdaTask case 3 reads them.
package T8

class E_2(val e: String, val g: Protocol) {
    class Protocol(val a: String)
}

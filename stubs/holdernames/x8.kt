// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: an HTTP/2 stream and its writer.
package x8

import u8.f0_2

class k_2(@JvmField val j: Endpoint, @JvmField val n: j_2) {
    @JvmField var q = false

    class Endpoint(@JvmField val b: String)
}

class j_2 {
    @JvmField val w = Any()

    companion object {
        @JvmStatic fun j(writer: j_2, headers: f0_2, path: String) {}
    }
}

// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: Compose animation-core's spring builder.
package C3

class b_2(val dampingRatio: Float, val stiffness: Float, val threshold: x.l?) {
    var b: Any? = emptyList<String>()
}

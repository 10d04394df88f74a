// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: Kotlin reflection's package fragment.
package ya

class c_2(@JvmField val i: xa.e_2)

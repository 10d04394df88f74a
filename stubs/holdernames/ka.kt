// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: Kotlin reflection's class ids, class descriptors and their finder.
package ka

class b_2(@JvmField val a: Any?)

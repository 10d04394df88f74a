// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: Kotlin reflection's class ids, class descriptors and their finder.
package xa

class d_2

interface e_2 {
    fun g(classId: ka.b_2): d_2?
}

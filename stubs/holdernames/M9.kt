// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: Kotlin reflection's module and package fragments.
package M9

class I_2

class w_2 {
    companion object {
        @JvmStatic fun i(module: I_2, packageName: Any?): List<Any> = emptyList()
    }
}

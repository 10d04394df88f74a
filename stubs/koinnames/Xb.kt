// Not an SDK stand-in: the code shrinker's names for Koin 3.1.6 (io.insert-koin) internals, as the first
// commit's module declarations call them, pointed at the real Koin classes.
package Xb

import org.koin.core.qualifier.named

object a_2 {
    /** The root scope's qualifier: Koin's root scope id is "_". */
    val c = named("_")
}

// Not an SDK stand-in: the shrinker's names for kotlin.jvm.functions.Function0 (`a_2`, an interface so that Java code
// can name it) and a suspend block (`n_2`).
package w9

interface a_2 : () -> Any?

interface n_2

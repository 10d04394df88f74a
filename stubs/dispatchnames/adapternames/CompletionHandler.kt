// Not an SDK stand-in: the shrinker's merged completion handler of kotlinx.coroutines (see Wa.r0_2); it carries
// the call only.
package A0

class g0_2(val kind: Int, val first: Any?, val second: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {}
}

package location

/** Retrofit service of the location API. */
interface LocationApis

object LocationApiProvider {
    val LOCK = Any()
}

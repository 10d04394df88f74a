// Not an SDK stand-in: the shrinker's name for Koin 3.1.6's root scope qualifier holder.
package app.di.registry

import org.koin.core.qualifier.named

object ServiceRegistry {
    /** The root scope's qualifier: Koin's root scope id is "_". */
    val rootQualifier = named("_")
}

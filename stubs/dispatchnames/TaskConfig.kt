// Not an SDK stand-in: the shrinker's name for the type a Coil 3 component is registered for.
package app.config

typealias Config = kotlin.reflect.KClass<*>

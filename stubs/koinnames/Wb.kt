// Not an SDK stand-in: the code shrinker's names for Koin 3.1.6 (io.insert-koin) internals, as the first
// commit's module declarations call them, pointed at the real Koin classes.
package Wb

typealias c_2 = org.koin.core.qualifier.TypeQualifier

// Not an SDK stand-in: the code shrinker's names for Koin 3.1.6 (io.insert-koin) internals, as the first
// commit's module declarations call them, pointed at the real Koin classes.
package Qb

typealias a_2<T> = org.koin.core.definition.BeanDefinition<T>
typealias b_2 = org.koin.core.definition.Kind
typealias c_2<A, B> = Pair<A, B>

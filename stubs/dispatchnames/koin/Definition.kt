// Not an SDK stand-in: the shrinker's names for Koin 3.1.6 (io.insert-koin) internals, as app.dispatch.LambdaDispatcher
// case 8 (the Android context module) calls them, pointed at the real Koin classes.
package app.di.definition

typealias BindingDescriptor<T> = org.koin.core.definition.BeanDefinition<T>
typealias BindingKind = org.koin.core.definition.Kind
typealias BindingRegistration<A, B> = Pair<A, B>

// Not an SDK stand-in: the shrinker's name for Koin 3.1.6's Module.
package app.di.module

typealias ModuleBuilder = org.koin.core.module.Module

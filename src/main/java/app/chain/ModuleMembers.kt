package app.chain

import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.dsl.bind
import java.util.WeakHashMap

// Module members that Koin 3.1.6 does not make public, as the module declarations use them.

/** Indexes [factory] under its definition's primary type. */
internal fun Module.indexPrimaryType(factory: InstanceFactory<*>) = Pair(this, factory).bind(factory.beanDefinition.primaryType)

private val included = WeakHashMap<Module, MutableList<Module>>()

/** The modules included in this one (Koin 3.1.6 has no includes: [withIncluded] lists them for loading). */
internal val Module.includedModules: MutableList<Module> get() = synchronized(included) { included.getOrPut(this) { mutableListOf() } }

/** This module followed by every module it includes, depth first. */
internal fun Module.withIncluded(): List<Module> = listOf(this) + includedModules.flatMap { it.withIncluded() }

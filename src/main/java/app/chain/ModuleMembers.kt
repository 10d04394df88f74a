package app.chain

import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.dsl.bind
import java.util.WeakHashMap

// Koin 3.1.6 module members under the names the module declarations use.

/** The module's createdAtStart flag. */
internal val Module.a: Boolean get() = createdAtStart

/** The single-instance factories created when Koin starts. */
internal val Module.c: HashSet<SingleInstanceFactory<*>> get() = eagerInstances

/** Indexes [factory] under its definition's primary type. */
internal fun Module.a(factory: InstanceFactory<*>) = Pair(this, factory).bind(factory.beanDefinition.primaryType)

private val included = WeakHashMap<Module, MutableList<Module>>()

/** The modules included in this one (Koin 3.1.6 has no includes: [withIncluded] lists them for loading). */
internal val Module.f: MutableList<Module> get() = synchronized(included) { included.getOrPut(this) { mutableListOf() } }

/** This module followed by every module it includes, depth first. */
internal fun Module.withIncluded(): List<Module> = listOf(this) + f.flatMap { it.withIncluded() }

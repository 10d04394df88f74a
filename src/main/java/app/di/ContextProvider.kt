/*
 * Acts as a Koin definition function that ignores the scope and parameters and returns the context
 * it was given. APPLICATION_KIND returns it cast to Application.
 */
package app.di

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextProvider(private val context: Context, private val kind: Int) :
    (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        when (kind) {
            // Throws ClassCastException if the given context is not an Application.
            APPLICATION_KIND -> context as Application
            else -> context
        }

    companion object {
        const val APPLICATION_KIND: Int = 0
        const val CONTEXT_KIND: Int = 1
    }
}

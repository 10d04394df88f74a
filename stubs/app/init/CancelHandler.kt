// Stands in for kotlinx.coroutines' internal CancelHandler.
package app.init

interface CancelHandler

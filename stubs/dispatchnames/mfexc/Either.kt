// Stands in for the MobileFuse SDK's result type (com.mobilefuse.sdk.exception.Either), not served here.
package com.mobilefuse.sdk.exception

sealed class Either<out E, out V>

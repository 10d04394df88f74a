/*
 * Null-safe checks of a whole string against Android's phone and email patterns.
 */
package validation

import android.util.Patterns

fun String?.isValidPhoneNumber(): Boolean = this != null && Patterns.PHONE.matcher(this).matches()

fun String?.isValidEmail(): Boolean = this != null && Patterns.EMAIL_ADDRESS.matcher(this).matches()

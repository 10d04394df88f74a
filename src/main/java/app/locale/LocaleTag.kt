/*
 * Wraps a Locale so that equality, hashing and toString all use its language tag, which makes
 * locales with equal tags interchangeable.
 */
package app.locale

import java.util.Locale

class LocaleTag(val locale: Locale) {
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is LocaleTag) return false
        if (this === other) return true
        return this.locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return this.locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return this.locale.toLanguageTag()
    }
}

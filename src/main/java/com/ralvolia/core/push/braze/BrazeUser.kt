/*
 * Keeps a local copy of the Braze user profile in a private preferences file and forwards changes
 * to the Braze SDK. Each setter first writes the new value locally and calls Braze only when it
 * differs from the stored one, so repeating a value costs no SDK call. Typed custom attributes are
 * stored as text and parsed back by getters that fall back to a default. Array attributes are kept
 * as string sets. One shared instance is obtained through the companion's getInstance with a
 * Context.
 */
package com.ralvolia.core.push.braze

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import com.braze.Braze
import com.braze.enums.Month
import preferences.PreferencesStore
import singleton.SingletonHolder

@Keep
class BrazeUser private constructor(private val context: Context) : PreferencesStore(context) {

    override fun getPreferences(): SharedPreferences =
        context.getSharedPreferences("braze_user", Context.MODE_PRIVATE)

    fun getExternalId(): String? = get(KEY_ID, null as String?)
    fun setExternalId(id: String) {
        if (putChanged(KEY_ID, id)) {
            // changeUser switches the active Braze user, so later currentUser calls in this class
            // apply to the new id.
            Braze.getInstance(context).changeUser(id)
        }
    }

    fun getFirstName(): String? = get(KEY_FIRST_NAME, null as String?)
    fun setFirstName(value: String?) {
        if (putChanged(KEY_FIRST_NAME, value)) {
            // When Braze has no current user the SDK call is skipped, but the value is already
            // stored, so repeating it later sends nothing.
            Braze.getInstance(context).currentUser?.setFirstName(value)
        }
    }

    fun getLastName(): String? = get(KEY_LAST_NAME, null as String?)
    fun setLastName(value: String?) {
        if (putChanged(KEY_LAST_NAME, value)) {
            Braze.getInstance(context).currentUser?.setLastName(value)
        }
    }

    fun setNames(firstName: String?, lastName: String?) {
        setFirstName(firstName)
        setLastName(lastName)
    }

    fun getHomeCity(): String? = get(KEY_HOME_CITY, null as String?)
    fun setHomeCity(value: String) {
        if (putChanged(KEY_HOME_CITY, value)) {
            Braze.getInstance(context).currentUser?.setHomeCity(value)
        }
    }

    fun getCountry(): String? = get(KEY_COUNTRY, null as String?)
    fun setCountry(value: String) {
        if (putChanged(KEY_COUNTRY, value)) {
            Braze.getInstance(context).currentUser?.setCountry(value)
        }
    }

    fun getCustomAttribute(key: String): String? = get(key, null as String?)
    fun setCustomAttribute(key: String, value: String) {
        if (putChanged(key, value)) {
            Braze.getInstance(context).currentUser?.setCustomUserAttribute(key, value)
        }
    }

    /**
     * Any stored text other than true, in any case, reads as false; the default applies only when
     * nothing is stored.
     */
    fun getCustomAttribute(key: String, defaultValue: Boolean): Boolean = getCustomAttribute(key)?.toBoolean() ?: defaultValue
    fun setCustomAttribute(key: String, value: Boolean) {
        if (putChanged(key, value.toString())) {
            Braze.getInstance(context).currentUser?.setCustomUserAttribute(key, value)
        }
    }

    /**
     * Stored text that does not parse, such as "12.5" for an Int, yields the default.
     */
    fun getCustomAttribute(key: String, defaultValue: Int): Int = getCustomAttribute(key)?.toIntOrNull() ?: defaultValue
    fun setCustomAttribute(key: String, value: Int) {
        if (putChanged(key, value.toString())) {
            Braze.getInstance(context).currentUser?.setCustomUserAttribute(key, value)
        }
    }

    fun getCustomAttribute(key: String, defaultValue: Long): Long = getCustomAttribute(key)?.toLongOrNull() ?: defaultValue
    fun setCustomAttribute(key: String, value: Long) {
        if (putChanged(key, value.toString())) {
            Braze.getInstance(context).currentUser?.setCustomUserAttribute(key, value)
        }
    }

    fun getCustomAttribute(key: String, defaultValue: Float): Float = getCustomAttribute(key)?.toFloatOrNull() ?: defaultValue
    fun setCustomAttribute(key: String, value: Float) {
        if (putChanged(key, value.toString())) {
            Braze.getInstance(context).currentUser?.setCustomUserAttribute(key, value)
        }
    }

    fun unsetCustomAttribute(key: String) {
        // This checks the local copy, so a key never set through this class is not cleared in
        // Braze.
        if (get(key, null as String?) != null) {
            Braze.getInstance(context).currentUser?.unsetCustomUserAttribute(key)
            remove(key)
        }
    }

    fun getCustomAttributeArray(key: String): Set<String> =
        get(key, emptySet<String>()) ?: emptySet()

    fun addToCustomAttributeArray(key: String, value: String) {
        val set = getCustomAttributeArray(key)
        if (!set.contains(value)) {
            // The set is stored again in sorted order, and Braze receives only the single added
            // value, not the whole set.
            val newSet = (set + value).toSortedSet()
            put(key, newSet)
            Braze.getInstance(context).currentUser?.addToCustomAttributeArray(key, value)
        }
    }

    fun removeFromCustomAttributeArray(key: String, value: String) {
        val set = getCustomAttributeArray(key)
        // Removing a value that is not in the local set does nothing, even if Braze holds it.
        if (set.contains(value)) {
            val newSet = (set - value).toSortedSet()
            put(key, newSet)
            Braze.getInstance(context).currentUser?.removeFromCustomAttributeArray(key, value)
        }
    }

    fun setDob(year: Int, month: Month, day: Int) {
        // The stored text joins year, month and day with dashes, so passing the same date again
        // sends nothing, while Braze receives the separate parts.
        if (putChanged(KEY_DOB, "$year-$month-$day")) {
            Braze.getInstance(context).currentUser?.setDateOfBirth(year, month, day)
        }
    }

    fun getDob(): String? = get(KEY_DOB, null as String?)
    fun getEmail(): String? = get(KEY_EMAIL, null as String?)
    fun setEmail(value: String) {
        if (putChanged(KEY_EMAIL, value)) {
            Braze.getInstance(context).currentUser?.setEmail(value)
        }
    }

    fun getPhone(): String? = get(KEY_PHONE, null as String?)
    fun setPhone(value: String) {
        if (putChanged(KEY_PHONE, value)) {
            Braze.getInstance(context).currentUser?.setPhoneNumber(value)
        }
    }

    // Stores the value and reports whether it differed from the stored one
    private fun putChanged(key: String, value: String?): Boolean {
        // Values are compared with ordinary equality, and a null value against a missing entry
        // counts as unchanged. Any difference is passed to put and reported as true: the first
        // setEmail("x") returns true, and a second call with the same text returns false.
        return get(key, null as String?)
            .let {
                if (it != value) {
                    put(key, value)
                    true
                } else {
                    false
                }
            }
    }

    companion object : SingletonHolder<BrazeUser, Context>(::BrazeUser) {

        /**
         * These are local keys for built-in fields; the ATTR_ constants are custom attribute names
         * that BrazeInitWorker also uses.
         */
        private const val KEY_ID = "id"
        private const val KEY_FIRST_NAME = "first_name"
        private const val KEY_LAST_NAME = "last_name"
        private const val KEY_HOME_CITY = "home_city"
        private const val KEY_COUNTRY = "country"
        private const val KEY_DOB = "dob"
        private const val KEY_EMAIL = "email"
        private const val KEY_PHONE = "phone"

        const val ATTR_USER_ID = "user_id"
        const val ATTR_USER_CLASS = "user_class"
        const val ATTR_DEVICE_ID = "device_id"
        const val ATTR_IS_DEFAULT_LAUNCHER = "is_default_launcher"
    }
}

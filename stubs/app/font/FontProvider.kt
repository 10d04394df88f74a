// Stand-in: a library type under the name the shrinker gave it, implemented by app.profile.VariantProvider (which
// also holds that library role); the library is not reachable under this name and nothing in the app calls the role.
package app.font

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight

/** Compose's platform typeface provider. */
interface FontProvider {
    fun createDefaultTypeface(fontWeight: FontWeight, style: Int): Typeface?
    fun createNamedTypeface(family: FontFamily, fontWeight: FontWeight, style: Int): Typeface?
}

/** A named font family. */
class FontFamily(val name: String)

object BitUtils {
    fun isEqual(a: Int, b: Int) = a == b
}

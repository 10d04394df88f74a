// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: a badge's style.
package z2

import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue

class a_2 {
    var a = 0
    var b = ""
    var c = ""
    var d = 0f
    var e = 0
    var f = 0
    var g: Typeface? = null
    var h = 0f
    var i = 0f
    var j = 0f
    var k = 0f
    var l = 0f
    var m = 0f
    var n = 0
}

class b_2 {
    companion object {
        /** dp to pixels. */
        @JvmStatic fun a(dp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
    }
}

package listeners

import android.app.Activity
import android.view.View
import androidx.appcompat.view.menu.ActionMenuItem
import easy.launcher.qrscanner.R

/** Long clicks on preference rows (kinds 0 and 1) are not consumed; kind 3 saves the result image. */
class PreferenceLongClickListener(private val owner: Any, private val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return when (kind) {
            // Result image: the same path as the screen's "save image" menu item.
            3 -> (owner as Activity).onOptionsItemSelected(ActionMenuItem(view.context, 0, R.id.menu_save_image, 0, 0, null))
            else -> false
        }
    }
}

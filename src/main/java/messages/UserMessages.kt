package messages

import android.content.Context
import android.widget.Toast

object UserMessages {
    /** Shows the string [resId] as a short toast. */
    fun show(context: Context, resId: Int) = Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

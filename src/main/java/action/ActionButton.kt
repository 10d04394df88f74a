package action

import android.content.Context

/** The result screen's main button: its icon, its label and what a click runs. */
class ActionButton(val icon: Int, val text: Int, val action: (Context) -> Unit)

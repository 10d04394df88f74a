// Stand-in: AndroidX accessibility's view command and its arguments under the names the shrinker gave them, as
// app.setup.CallbackAdapter implements them (material's drag handle registers it; nothing in the app does).
package accessibility

import android.view.View

open class CommandArgs

fun interface ViewCommand {
    fun perform(view: View, arguments: CommandArgs?): Boolean
}

package app.profile

import app.result.Reporter

import android.text.TextUtils

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.fragment.app.FragmentActivity as N_2
import androidx.preference.ListPreference
import androidx.preference.Preference.SummaryProvider

import easy.launcher.qrscanner.view.ContentInputLayout

/**
 * Multi-purpose implementation whose behaviour is selected by [variant].
 */
class VariantProvider(@JvmField val variant: Int) :
    SummaryProvider<ListPreference>,
    Reporter,
    MenuPresenter.Callback {
    override fun provideSummary(preference: ListPreference): CharSequence? {
        // With no entry selected, the summary falls back to a string resource.
        return if (TextUtils.isEmpty(preference.entry))
            preference.context.getString(2132017690) else preference.entry
    }

    override fun buildContent(activity: N_2, inputs: List<ContentInputLayout>): String? {
        when (variant) {
            24 -> {
                if (inputs.isEmpty()) {
                    return "https://www.facebook.com/" + (inputs[0] as ContentInputLayout).text
                }
                // Every field must be non-empty. The first empty field gets the error message, and
                // null is returned without building a URL.
                for (input in inputs) {
                    val layout = input as ContentInputLayout
                    if (layout.text.length == 0) {
                        layout.error = activity.getString(2132017798)
                        return null
                    }
                }
                return "https://www.facebook.com/" + (inputs[0] as ContentInputLayout).text
            }
            25 -> {
                if (inputs.isEmpty()) {
                    return "https://open.spotify.com/user/" + (inputs[0] as ContentInputLayout).text + "/playlist/" + (inputs[1] as ContentInputLayout).text
                }
                for (input in inputs) {
                    val layout = input as ContentInputLayout
                    if (layout.text.length == 0) {
                        layout.error = activity.getString(2132017798)
                        return null
                    }
                }
                return "https://open.spotify.com/user/" + (inputs[0] as ContentInputLayout).text + "/playlist/" + (inputs[1] as ContentInputLayout).text
            }
            else -> {
                if (inputs.isEmpty()) {
                    return "https://twitter.com/" + (inputs[0] as ContentInputLayout).text
                }
                for (input in inputs) {
                    val layout = input as ContentInputLayout
                    if (layout.text.length == 0) {
                        layout.error = activity.getString(2132017798)
                        return null
                    }
                }
                return "https://twitter.com/" + (inputs[0] as ContentInputLayout).text
            }
        }
    }

    override fun onCloseMenu(subMenuBuilder: MenuBuilder, menuBuilder: Boolean) {
    }

    override fun createInputLayouts(fragment: N_2): List<ContentInputLayout> {
        when (variant) {
            24 -> {
                val layout = ContentInputLayout(fragment, null)
                layout.label = fragment.getString(2132017775)
                layout.hint = fragment.getString(2132017775)
                layout.inputType = 1
                return listOf(layout)
            }
            25 -> {
                // Slot order matters: buildContent puts index 0 before "/playlist/" and index 1
                // after it.
                val layouts = arrayOfNulls<ContentInputLayout>(2)
                val layout = ContentInputLayout(fragment, null)
                layouts[0] = layout
                layout.label = fragment.getString(2132017776)
                layout.hint = fragment.getString(2132017776)
                layout.inputType = 1
                val secondLayout = ContentInputLayout(fragment, null)
                layouts[1] = secondLayout
                secondLayout.label = fragment.getString(2132017774)
                secondLayout.hint = fragment.getString(2132017774)
                secondLayout.inputType = 1
                return layouts.requireNoNulls().asList()
            }
            else -> {
                val layout = ContentInputLayout(fragment, null)
                layout.label = fragment.getString(2132017776)
                layout.hint = fragment.getString(2132017776)
                layout.inputType = 1
                return listOf(layout)
            }
        }
    }

    override fun onOpenSubMenu(subMenuBuilder: MenuBuilder): Boolean {
        return false
    }
}

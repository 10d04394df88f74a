package app.result

import androidx.fragment.app.FragmentActivity
import easy.launcher.qrscanner.view.ContentInputLayout

/** Builds a social-profile form: its input fields, then the profile link from what was typed. */
interface SocialFormGenerator {
    fun createInputLayouts(fragment: FragmentActivity): List<ContentInputLayout>

    /** Returns null, with an error on the first empty field, when a field is missing. */
    fun buildContent(activity: FragmentActivity, inputs: List<ContentInputLayout>): String?
}

/*
 * Base for the input screens. onCreateView is final and always returns the subclass's binding
 * root, and buildContent yields the code text or null.
 */
package app.qr.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<VB : ViewBinding> : Fragment() {
    abstract val binding: VB

    abstract fun buildContent(): String?

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root
}

package scopes

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin

/** The Koin container the fragment resolves its components from. */
fun Fragment.componentScope(): Koin = getKoin()

/*
 * Content provider used only as a startup hook: attachInfo registers one ConsentLifecycleCallbacks
 * on the Application, and every data operation returns null or 0, so it serves no content.
 */
package com.ralvolia.core.ads.consent

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import app.ads.startup.AdsInitializer
import app.ads.startup.ConsentLifecycleCallbacks
import timber.log.Timber

class UserConsentInitProvider: ContentProvider() {

	override fun onCreate(): Boolean = true

	override fun attachInfo(context: Context?, info: ProviderInfo?) {
		super.attachInfo(context, info)
		(context as? Application)?.let { application ->
			Timber.d("initialize: ")
			// AdsInitializer.lifecycleCallbacks is the shared guard: once it is set, a later
			// attach registers nothing, so this path never adds the callbacks twice. A context
			// that is not an Application skips registration entirely.
			if (AdsInitializer.lifecycleCallbacks != null) {
				Timber.d("initialize: already initialized")
			} else {
				Timber.d("registerActivityLifecycleCallbacks: ")
				val callbacks = ConsentLifecycleCallbacks(0)
				AdsInitializer.lifecycleCallbacks = callbacks
				application.registerActivityLifecycleCallbacks(callbacks)
			}
		}
	}

	override fun query(uri: Uri, projection: Array<String?>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?): Cursor? = null

	override fun getType(uri: Uri): String? = null

	override fun insert(uri: Uri, values: ContentValues?): Uri? = null

	override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int = 0

	override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String?>?): Int = 0
}

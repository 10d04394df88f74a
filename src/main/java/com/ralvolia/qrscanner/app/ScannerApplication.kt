/*
 * Sets up process-wide services when the app starts: registration of the remote configs, and the
 * Koin graph with ScannerService as a single instance plus sadTransitionModule. It also starts the
 * ads initialization that AppStartActivity waits for. WorkManager's worker factory comes from the
 * same Koin graph.
 */
package com.ralvolia.qrscanner.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import com.ralvolia.core.iap.config.BillingRemoteConfig
import com.ralvolia.qrscanner.app.config.ApplicationRemoteConfig
import kotlinx.coroutines.launch
import app.ads.startup.AdsInitializer as Ads
import app.bootstrap.MultiActionLambda
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.startKoin
import org.koin.dsl.module
import remoteconfig.registerRemoteConfigs
import sadtransition.sadTransitionModule
import service.ScannerService

class ScannerApplication : Application(), Configuration.Provider {
	// ================================================================================
	// VARIABLES
	// ================================================================================
	private val remoteConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		ApplicationRemoteConfig(this)
	}
	
	// ================================================================================
	// FUNCTIONS
	// ================================================================================
	override fun onCreate() {
		super.onCreate()
		
		registerRemoteConfigs(ApplicationRemoteConfig(this), BillingRemoteConfig(this))
		
		val appModule = module {
			single { ScannerService() }
		}
		// Koin starts in onCreate, before any activity is created, so injected objects are ready
		// for the first screen.
		startKoin {
			androidContext(this@ScannerApplication)
			MultiActionLambda(5, this@ScannerApplication, appModule).invoke(this)
			modules(sadTransitionModule)
		}
		// Ads.initialize runs in the process lifecycle scope after Koin starts and is not tied to
		// any activity. AppStartActivity either finds it done or queues a listener.
		ProcessLifecycleOwner.get().lifecycleScope.launch {
			Ads.initialize(this@ScannerApplication)
		}
	}
	
	/** WorkManager starts on its first use with Koin's worker factory, so the graph's workers get their dependencies. */
	override fun getWorkManagerConfiguration(): Configuration =
		Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).build()
	
	companion object {
		/** The app's code in the maker's family of apps. */
		const val defaultCode = "qrscanner"
	}
}

package com.ralvolia.core.iap

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The persistent store for billing related data */
val Context.billingDataStore: DataStore<Preferences> by preferencesDataStore(name = "billing")

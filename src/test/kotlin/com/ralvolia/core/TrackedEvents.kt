package com.ralvolia.core

import org.robolectric.shadows.ShadowLog

/** Events that reached the Firebase Analytics stand-in (it logs each one under the tag "FA"). */
fun trackedEvents(): List<String> = ShadowLog.getLogsForTag("FA")
    .mapNotNull { Regex("Logging event: name=([^,]+), params=(.*)").find(it.msg)?.let { m -> "${m.groupValues[1]} ${m.groupValues[2]}" } }

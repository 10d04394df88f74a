// Stand-in for the Adjust SDK's log levels (com.adjust.sdk:adjust-android), which is not served here.
package com.adjust.sdk;

public enum LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS }

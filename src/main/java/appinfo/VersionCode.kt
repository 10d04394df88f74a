package appinfo

/** The app's version code once looked up (by the web search), for later lookups in this process. */
@Volatile
var cachedVersionCode: Long? = null

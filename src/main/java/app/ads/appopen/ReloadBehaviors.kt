package app.ads.appopen

import reload.ReloadBehavior

/** The ad is loaded again after each show. */
object DefaultReloadBehavior : ReloadBehavior

/** The ad is not loaded again after it was shown. */
object NeverReloadBehavior : ReloadBehavior

package reload

/** Whether an app-open ad is loaded again after it was shown. */
interface ReloadBehavior

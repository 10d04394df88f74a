package dialogs

/** The app's one dialog cancel button. */
typealias NegativeButtonClickListener = listeners.NegativeButtonClickListener

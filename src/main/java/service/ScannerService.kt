package service

/** The app's scanner service in the Koin graph; it holds no state of its own. */
class ScannerService

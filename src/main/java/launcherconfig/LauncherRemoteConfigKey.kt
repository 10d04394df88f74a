package launcherconfig

/** Remote keys shared with the launcher app, with their in-app defaults. */
enum class LauncherRemoteConfigKey(val key: String, val defaultValue: Any) {
    APP_REVIEW_CONFIG("app_review_config", "{}"),
    MINI_GAMES_SURVEY_LIST("mini_games_survey_list", "[]"),
}

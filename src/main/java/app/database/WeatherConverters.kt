package app.database

/** The weather tables' type converters; their inserts write the JSON columns through JsonSerializer. */
class WeatherConverters

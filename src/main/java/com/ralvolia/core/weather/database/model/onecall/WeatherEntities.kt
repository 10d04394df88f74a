/*
 * Plain data classes for weather rows: one current-weather row, plus daily, hourly and alert rows,
 * each tied to a location by locationId. The value classes Rain, Snow, Temp and FeelsLike sit
 * inside them. As data classes they compare by value and copy with copy(). Nearly every
 * measurement is nullable, so a missing reading stays null rather than zero.
 */
package com.ralvolia.core.weather.database.model.onecall

// The weather tables' rows as MultiEntityInsertAdapter binds them.
data class Rain(val precipVol1h: Double?, val precipVol3h: Double?)

data class Snow(val snowVol1h: Double?, val snowVol3h: Double?)

/**
 * Temp and FeelsLike appear only inside DailyWeatherEntity.
 */
data class Temp(val dayTemp: Double?, val min: Double?, val max: Double?, val nightTemp: Double?, val eveTemp: Double?, val mornTemp: Double?)

data class FeelsLike(val day: Double?, val night: Double?, val eve: Double?, val morn: Double?)

data class CurrentWeatherEntity(
    val locationId: String, val dt: Int?, val temp: Double?, val tempLow: Double?, val tempHigh: Double?,
    val feelsLike: Double?, val pressure: Double?, val humidity: Double?, val dewPoint: Double?, val uvi: Double?,
    val clouds: Double?, val sunrise: Int?, val sunset: Int?, val visibility: Double?, val windSpeed: Double?,
    val windDeg: Double?, val windGust: Double?, val weatherState: List<Any>?, val rain: Rain?, val snow: Snow?
)

/**
 * Daily rows carry rain and snow as plain numbers, whereas current and hourly rows nest Rain and
 * Snow; daily and hourly rows also carry pos beside locationId.
 */
data class DailyWeatherEntity(
    val locationId: String, val pos: Long, val dt: Int?, val sunrise: Int?, val sunset: Int?, val moonrise: Int?,
    val moonset: Int?, val moonPhase: Double?, val pressure: Double?, val humidity: Double?, val dewPoint: Double?,
    val windSpeed: Double?, val windDeg: Double?, val windGust: Double?, val clouds: Double?, val pop: Double?,
    val rain: Double?, val snow: Double?, val uvi: Double?, val weatherState: List<Any>?, val temp: Temp?,
    val feelsLike: FeelsLike?
)

data class HourlyWeatherEntity(
    val locationId: String, val pos: Long, val dt: Int?, val temp: Double?, val feelsLike: Double?,
    val pressure: Double?, val humidity: Double?, val dewPoint: Double?, val uvi: Double?, val clouds: Double?,
    val visibility: Double?, val windSpeed: Double?, val windDeg: Double?, val windGust: Double?, val pop: Double?,
    val weatherState: List<Any>?, val rain: Rain?, val snow: Snow?
)

/**
 * Unlike the other rows, no field here is nullable, and seen is a plain flag stored with each
 * alert.
 */
data class WeatherAlertsEntity(
    val id: String, val locationId: String, val start: Int, val end: Int, val event: String, val sender: String,
    val senderName: String, val headline: String, val description: String, val instruction: String,
    val severity: String, val urgency: String, val tags: List<String>, val seen: Boolean
)

/*
 * Abstract RoomDatabase exposing one accessor to WeatherDao, an empty interface.
 */
package com.ralvolia.core.weather.database

import androidx.room.RoomDatabase

abstract class WeatherDatabase : RoomDatabase() {
    abstract fun weatherDao(): WeatherDao
}

interface WeatherDao

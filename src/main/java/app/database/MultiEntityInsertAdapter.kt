/*
 * Builds the SQL insert and binds row values for five Room tables: current, daily and hourly
 * weather, weather alerts and barcodes. The constructor's kind fixes the table for the instance's
 * whole life. createQuery returns that table's statement, and bind fills its numbered placeholders
 * from an entity of the matching class. Nullable fields become SQL NULL, nested groups are
 * flattened into plain columns, and states and tag lists are stored as JSON text.
 */
package app.database

import barcode.BarcodeConverter
import app.barcode.BarcodeEntity
import com.ralvolia.core.weather.database.model.onecall.CurrentWeatherEntity
import com.ralvolia.core.weather.database.model.onecall.DailyWeatherEntity
import com.ralvolia.core.weather.database.model.onecall.FeelsLike
import com.ralvolia.core.weather.database.model.onecall.HourlyWeatherEntity
import com.ralvolia.core.weather.database.model.onecall.Rain
import com.ralvolia.core.weather.database.model.onecall.Snow
import com.ralvolia.core.weather.database.model.onecall.Temp
import com.ralvolia.core.weather.database.model.onecall.WeatherAlertsEntity
import json.JsonSerializer
import androidx.room.RoomDatabase
import persistence.InsertionAdapter
import storage.Statement

// kind picks the table: 0 current, 1 daily, 2 hourly, 3 alerts, anything else barcode
class MultiEntityInsertAdapter(val converters: Any,
    database: RoomDatabase, val kind: Int) : InsertionAdapter(database, 0) {
  /**
   * This and bind switch on the same kind, so a column list here and the bind indexes there must
   * change together; for example, adding a column to weather_current needs a 23rd placeholder and
   * a bind at index 23 in case 0.
   */
  override fun createQuery(): String = when (kind) {
      // OR REPLACE lets an incoming row that clashes with a stored one on a constraint overwrite
      // it instead of failing; 22 columns match 22 placeholders.
      0 -> "INSERT OR REPLACE INTO `weather_current` (`locationId`,`dt`,`temp`,`tempLow`,`tempHigh`,`feelsLike`,`pressure`,`humidity`,`dewPoint`,`uvi`,`clouds`,`sunrise`,`sunset`,`visibility`,`windSpeed`,`windDeg`,`windGust`,`weatherState`,`precipVol1h`,`precipVol3h`,`snowVol1h`,`snowVol3h`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      // 30 columns; the trailing dayTemp through mornTemp and day through morn columns hold the
      // flattened Temp and FeelsLike groups that bind writes at indexes 21 to 30.
      1 -> "INSERT OR REPLACE INTO `weather_daily` (`locationId`,`pos`,`dt`,`sunrise`,`sunset`,`moonrise`,`moonset`,`moonPhase`,`pressure`,`humidity`,`dewPoint`,`windSpeed`,`windDeg`,`windGust`,`clouds`,`pop`,`rain`,`snow`,`uvi`,`weatherState`,`dayTemp`,`min`,`max`,`nightTemp`,`eveTemp`,`mornTemp`,`day`,`night`,`eve`,`morn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      // 20 columns; here, unlike the daily table, rain and snow are four volume columns filled
      // from nested Rain and Snow objects.
      2 -> "INSERT OR REPLACE INTO `weather_hourly` (`locationId`,`pos`,`dt`,`temp`,`feelsLike`,`pressure`,`humidity`,`dewPoint`,`uvi`,`clouds`,`visibility`,`windSpeed`,`windDeg`,`windGust`,`pop`,`weatherState`,`precipVol1h`,`precipVol3h`,`snowVol1h`,`snowVol3h`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      // OR IGNORE keeps the stored row on a constraint clash, so an alert inserted again keeps the
      // seen value already saved rather than taking the incoming one.
      3 -> "INSERT OR IGNORE INTO `weather_alerts` (`id`,`locationId`,`start`,`end`,`event`,`sender`,`senderName`,`headline`,`description`,`instruction`,`severity`,`urgency`,`tags`,`seen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      else -> "INSERT OR ABORT INTO `barcode` (`id`,`source`,`type`,`content`,`format`,`displayName`,`foregroundColor`,`backgroundColor`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
  }

  /**
   * Indexes are 1-based and follow the column order of the matching query. Each case first casts
   * entity to its class, so passing an entity that does not fit kind throws ClassCastException
   * before anything is bound.
   */
  override fun bind(statement: Statement, entity: Any) {
      when (kind) {
          // Binds 22 values in column order; each nullable number becomes NULL or its value, and
          // times such as dt, sunrise and sunset are widened with toLong.
          0 -> {
              entity as CurrentWeatherEntity
              statement.bindText(1, entity.locationId)
              if (entity.dt == null) statement.bindNull(2) else statement.bindLong(2, entity.dt.toLong())
              if (entity.temp == null) statement.bindNull(3) else statement.bindDouble(entity.temp, 3)
              if (entity.tempLow == null) statement.bindNull(4) else statement.bindDouble(entity.tempLow, 4)
              if (entity.tempHigh == null) statement.bindNull(5) else statement.bindDouble(entity.tempHigh, 5)
              if (entity.feelsLike == null) statement.bindNull(6) else statement.bindDouble(entity.feelsLike, 6)
              if (entity.pressure == null) statement.bindNull(7) else statement.bindDouble(entity.pressure, 7)
              if (entity.humidity == null) statement.bindNull(8) else statement.bindDouble(entity.humidity, 8)
              if (entity.dewPoint == null) statement.bindNull(9) else statement.bindDouble(entity.dewPoint, 9)
              if (entity.uvi == null) statement.bindNull(10) else statement.bindDouble(entity.uvi, 10)
              if (entity.clouds == null) statement.bindNull(11) else statement.bindDouble(entity.clouds, 11)
              if (entity.sunrise == null) statement.bindNull(12) else statement.bindLong(12, entity.sunrise.toLong())
              if (entity.sunset == null) statement.bindNull(13) else statement.bindLong(13, entity.sunset.toLong())
              if (entity.visibility == null) statement.bindNull(14) else statement.bindDouble(entity.visibility, 14)
              if (entity.windSpeed == null) statement.bindNull(15) else statement.bindDouble(entity.windSpeed, 15)
              if (entity.windDeg == null) statement.bindNull(16) else statement.bindDouble(entity.windDeg, 16)
              if (entity.windGust == null) statement.bindNull(17) else statement.bindDouble(entity.windGust, 17)
              // Throws ClassCastException unless converters is a WeatherConverters, so the weather
              // kinds need that instance.
              converters as WeatherConverters
              // The whole weatherState goes into one text column as a JSON string.
              statement.bindText(18, JsonSerializer().toJson(entity.weatherState))
              val rain: Rain? = entity.rain
              // A null Rain binds NULL to both volume columns; a present Rain with, say,
              // precipVol1h null and precipVol3h 0.4 binds NULL at 19 and 0.4 at 20.
              if (rain != null) {
                  if (rain.precipVol1h == null) statement.bindNull(19) else statement.bindDouble(rain.precipVol1h, 19)
                  if (rain.precipVol3h == null) statement.bindNull(20) else statement.bindDouble(rain.precipVol3h, 20)
              } else {
                  statement.bindNull(19)
                  statement.bindNull(20)
              }
              // Same rule for snow at 21 and 22; both branches bind each index, so no placeholder
              // is left without a value.
              val snow: Snow? = entity.snow
              if (snow != null) {
                  if (snow.snowVol1h == null) statement.bindNull(21) else statement.bindDouble(snow.snowVol1h, 21)
                  if (snow.snowVol3h == null) statement.bindNull(22) else statement.bindDouble(snow.snowVol3h, 22)
              } else {
                  statement.bindNull(21)
                  statement.bindNull(22)
              }
          }
          1 -> {
              entity as DailyWeatherEntity
              statement.bindText(1, entity.locationId)
              // pos is bound with no null branch, unlike the fields after it.
              statement.bindLong(2, entity.pos)
              if (entity.dt == null) statement.bindNull(3) else statement.bindLong(3, entity.dt.toLong())
              if (entity.sunrise == null) statement.bindNull(4) else statement.bindLong(4, entity.sunrise.toLong())
              if (entity.sunset == null) statement.bindNull(5) else statement.bindLong(5, entity.sunset.toLong())
              if (entity.moonrise == null) statement.bindNull(6) else statement.bindLong(6, entity.moonrise.toLong())
              if (entity.moonset == null) statement.bindNull(7) else statement.bindLong(7, entity.moonset.toLong())
              if (entity.moonPhase == null) statement.bindNull(8) else statement.bindDouble(entity.moonPhase, 8)
              if (entity.pressure == null) statement.bindNull(9) else statement.bindDouble(entity.pressure, 9)
              if (entity.humidity == null) statement.bindNull(10) else statement.bindDouble(entity.humidity, 10)
              if (entity.dewPoint == null) statement.bindNull(11) else statement.bindDouble(entity.dewPoint, 11)
              if (entity.windSpeed == null) statement.bindNull(12) else statement.bindDouble(entity.windSpeed, 12)
              if (entity.windDeg == null) statement.bindNull(13) else statement.bindDouble(entity.windDeg, 13)
              if (entity.windGust == null) statement.bindNull(14) else statement.bindDouble(entity.windGust, 14)
              if (entity.clouds == null) statement.bindNull(15) else statement.bindDouble(entity.clouds, 15)
              if (entity.pop == null) statement.bindNull(16) else statement.bindDouble(entity.pop, 16)
              // In the daily table rain and snow are single numbers bound directly, not Rain and
              // Snow objects as in the current and hourly cases.
              if (entity.rain == null) statement.bindNull(17) else statement.bindDouble(entity.rain, 17)
              if (entity.snow == null) statement.bindNull(18) else statement.bindDouble(entity.snow, 18)
              if (entity.uvi == null) statement.bindNull(19) else statement.bindDouble(entity.uvi, 19)
              converters as WeatherConverters
              statement.bindText(20, JsonSerializer().toJson(entity.weatherState))
              // A null Temp leaves all six temperature columns, 21 to 26, NULL; otherwise each
              // reading is bound or nulled on its own.
              val temp: Temp? = entity.temp
              if (temp != null) {
                  if (temp.dayTemp == null) statement.bindNull(21) else statement.bindDouble(temp.dayTemp, 21)
                  if (temp.min == null) statement.bindNull(22) else statement.bindDouble(temp.min, 22)
                  if (temp.max == null) statement.bindNull(23) else statement.bindDouble(temp.max, 23)
                  if (temp.nightTemp == null) statement.bindNull(24) else statement.bindDouble(temp.nightTemp, 24)
                  if (temp.eveTemp == null) statement.bindNull(25) else statement.bindDouble(temp.eveTemp, 25)
                  if (temp.mornTemp == null) statement.bindNull(26) else statement.bindDouble(temp.mornTemp, 26)
              } else {
                  statement.bindNull(21)
                  statement.bindNull(22)
                  statement.bindNull(23)
                  statement.bindNull(24)
                  statement.bindNull(25)
                  statement.bindNull(26)
              }
              // FeelsLike fills the last four columns, 27 to 30, by the same rule, which brings
              // the count to the 30 placeholders of the daily query.
              val feelsLike: FeelsLike? = entity.feelsLike
              if (feelsLike != null) {
                  if (feelsLike.day == null) statement.bindNull(27) else statement.bindDouble(feelsLike.day, 27)
                  if (feelsLike.night == null) statement.bindNull(28) else statement.bindDouble(feelsLike.night, 28)
                  if (feelsLike.eve == null) statement.bindNull(29) else statement.bindDouble(feelsLike.eve, 29)
                  if (feelsLike.morn == null) statement.bindNull(30) else statement.bindDouble(feelsLike.morn, 30)
              } else {
                  statement.bindNull(27)
                  statement.bindNull(28)
                  statement.bindNull(29)
                  statement.bindNull(30)
              }
          }
          // Same layout as the current case without tempLow, tempHigh, sunrise and sunset but with
          // pos at 2 and pop at 15, so later indexes shift: rain lands at 17 and 18 instead of 19
          // and 20.
          2 -> {
              entity as HourlyWeatherEntity
              statement.bindText(1, entity.locationId)
              statement.bindLong(2, entity.pos)
              if (entity.dt == null) statement.bindNull(3) else statement.bindLong(3, entity.dt.toLong())
              if (entity.temp == null) statement.bindNull(4) else statement.bindDouble(entity.temp, 4)
              if (entity.feelsLike == null) statement.bindNull(5) else statement.bindDouble(entity.feelsLike, 5)
              if (entity.pressure == null) statement.bindNull(6) else statement.bindDouble(entity.pressure, 6)
              if (entity.humidity == null) statement.bindNull(7) else statement.bindDouble(entity.humidity, 7)
              if (entity.dewPoint == null) statement.bindNull(8) else statement.bindDouble(entity.dewPoint, 8)
              if (entity.uvi == null) statement.bindNull(9) else statement.bindDouble(entity.uvi, 9)
              if (entity.clouds == null) statement.bindNull(10) else statement.bindDouble(entity.clouds, 10)
              if (entity.visibility == null) statement.bindNull(11) else statement.bindDouble(entity.visibility, 11)
              if (entity.windSpeed == null) statement.bindNull(12) else statement.bindDouble(entity.windSpeed, 12)
              if (entity.windDeg == null) statement.bindNull(13) else statement.bindDouble(entity.windDeg, 13)
              if (entity.windGust == null) statement.bindNull(14) else statement.bindDouble(entity.windGust, 14)
              if (entity.pop == null) statement.bindNull(15) else statement.bindDouble(entity.pop, 15)
              converters as WeatherConverters
              statement.bindText(16, JsonSerializer().toJson(entity.weatherState))
              val rain: Rain? = entity.rain
              if (rain != null) {
                  if (rain.precipVol1h == null) statement.bindNull(17) else statement.bindDouble(rain.precipVol1h, 17)
                  if (rain.precipVol3h == null) statement.bindNull(18) else statement.bindDouble(rain.precipVol3h, 18)
              } else {
                  statement.bindNull(17)
                  statement.bindNull(18)
              }
              val snow: Snow? = entity.snow
              if (snow != null) {
                  if (snow.snowVol1h == null) statement.bindNull(19) else statement.bindDouble(snow.snowVol1h, 19)
                  if (snow.snowVol3h == null) statement.bindNull(20) else statement.bindDouble(snow.snowVol3h, 20)
              } else {
                  statement.bindNull(19)
                  statement.bindNull(20)
              }
          }
          // No alert field has a null branch; start and end are widened with toLong.
          3 -> {
              entity as WeatherAlertsEntity
              statement.bindText(1, entity.id)
              statement.bindText(2, entity.locationId)
              statement.bindLong(3, entity.start.toLong())
              statement.bindLong(4, entity.end.toLong())
              statement.bindText(5, entity.event)
              statement.bindText(6, entity.sender)
              statement.bindText(7, entity.senderName)
              statement.bindText(8, entity.headline)
              statement.bindText(9, entity.description)
              statement.bindText(10, entity.instruction)
              statement.bindText(11, entity.severity)
              statement.bindText(12, entity.urgency)
              converters as WeatherConverters
              // The tag list is stored as one JSON text column.
              statement.bindText(13, JsonSerializer().toJson(entity.tags))
              // SQLite has no boolean type, so seen is stored as 1 or 0.
              statement.bindLong(14, if (entity.seen) 1L else 0L)
          }
          else -> {
              // OR ABORT makes a constraint clash fail the insert rather than replace or skip the
              // stored barcode row.
              entity as BarcodeEntity
              // The query wraps this placeholder in nullif(?, 0), so an id of 0 is written as NULL
              // and the row is inserted with no explicit id.
              statement.bindLong(1, entity.id)
              statement.bindLong(2, entity.source.toLong())
              converters as BarcodeConverter
              val type = entity.type
              // The name is picked by ordinal, so this table follows the declaration order of the
              // type's enum: ordinal 8 stores "URL", and reordering or inserting constants shifts
              // every later name. Any ordinal above 21 throws IllegalArgumentException, and
              // nothing past index 2 is bound.
              val typeName: String = when (type.ordinal) {
                  0 -> "UNKNOWN"
                  1 -> "CONTACT_INFO"
                  2 -> "EMAIL"
                  3 -> "ISBN"
                  4 -> "PHONE"
                  5 -> "PRODUCT"
                  6 -> "SMS"
                  7 -> "TEXT"
                  8 -> "URL"
                  9 -> "WIFI"
                  10 -> "GEO"
                  11 -> "CALENDAR_EVENT"
                  12 -> "DRIVER_LICENSE"
                  13 -> "SOCIAL_FACEBOOK"
                  14 -> "SOCIAL_INSTAGRAM"
                  15 -> "SOCIAL_SNAPCHAT"
                  16 -> "SOCIAL_SPOTIFY"
                  17 -> "SOCIAL_TELEGRAM"
                  18 -> "SOCIAL_TIKTOK"
                  19 -> "SOCIAL_TWITTER"
                  20 -> "SOCIAL_VIBER"
                  21 -> "SOCIAL_WHATSAPP"
                  else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type)
              }
              statement.bindText(3, typeName)
              statement.bindText(4, entity.content)
              statement.bindText(5, entity.format)
              // displayName is the only barcode field with a null branch and becomes NULL when
              // absent.
              if (entity.displayName == null) statement.bindNull(6) else statement.bindText(6, entity.displayName)
              // toLong keeps the sign, so a negative color value is stored as the same negative
              // number.
              statement.bindLong(7, entity.foregroundColor.toLong())
              statement.bindLong(8, entity.backgroundColor.toLong())
              statement.bindLong(9, entity.createdAt.toLong())
          }
      }
  }
}

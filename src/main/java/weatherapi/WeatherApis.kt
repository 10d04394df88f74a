/*
 * Declares three API classes; ForecastApi and SearchApi each keep an OkHttpClient.
 */
package weatherapi

import okhttp3.OkHttpClient

class WeatherApi

class ForecastApi(val client: OkHttpClient)

class SearchApi(val client: OkHttpClient)

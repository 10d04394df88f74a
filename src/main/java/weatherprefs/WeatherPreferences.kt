/*
 * Declares an empty class that holds no state.
 */
package weatherprefs

class WeatherPreferences

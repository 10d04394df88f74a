/*
 * Declares an empty class with no fields or methods.
 */
package weatherlocal

class WeatherLocalSource

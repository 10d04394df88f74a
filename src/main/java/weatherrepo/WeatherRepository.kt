/*
 * Declares an empty class with no members.
 */
package weatherrepo

class WeatherRepository

/*
 * Declares a class that holds only the integer it is constructed with.
 */
package weathercache

class ForecastCache(val kind: Int)

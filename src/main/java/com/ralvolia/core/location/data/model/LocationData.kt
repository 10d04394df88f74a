/*
 * Holds a named place with its coordinates and derives a place id from its name, state and
 * country.
 */
package com.ralvolia.core.location.data.model

data class LocationData(
    val id: String,
    val locality: String,
    val adminArea: String?,
    val countryCode: String?,
    val lat: Double,
    val lon: Double,
) {
    companion object {
        fun getLocationId(name: String?, state: String?, country: String?): String? {
            if (name == null) return null
            // A null state or country becomes the text null, so ("Paris", null, "FR") gives
            // Paris_null_FR.
            return "$name" + "_" + "$state" + "_" + "$country"
        }
    }
}

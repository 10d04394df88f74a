// Stand-in for the Braze SDK's geofence listener (not served here), as app.setup.CallbackAdapter casts to it.
package com.braze.managers

interface IBrazeGeofenceLocationUpdateListener

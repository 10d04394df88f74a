// Stand-in for AppLovin SDK internals under the names the shrinker gave them, as app.setup.CallbackAdapter calls them (no case of the app
// reaches them).
package com.applovin.impl

class y4_2

// Stand-in for the Segment Adobe Marketing Cloud (MCVID) middleware, which no registry serves: passes events on unchanged and holds no visitor id, so no id sync runs.
package com.segment.analytics.android.middlewares.mcvid

enum class MCVIDAuthState { MCVIDAuthStateUnknown, MCVIDAuthStateAuthenticated, MCVIDAuthStateLoggedOut }

/*
 * Gives the shared debug logger two short names in this package.
 */
package base

/** Logger names imported from `base`: both are app.base.components.DebugLog. */
typealias Logger = app.base.components.DebugLog
typealias TchekLogger = app.base.components.DebugLog

package logging

/** The logger under the name ApiManager and InternalCompanionManager import: app.base.components.DebugLog. */
typealias Logger = app.base.components.DebugLog

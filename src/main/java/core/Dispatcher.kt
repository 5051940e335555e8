package core

/**
 * Runs the work handed to AdIdentifierProvider; any java.util.concurrent.Executor will do.
 */
typealias Dispatcher = java.util.concurrent.Executor

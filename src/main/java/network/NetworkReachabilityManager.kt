package network

/**
 * The type of ApiManager.networkReachabilityManager. ApiManager does not track reachability (its
 * property always reads null), so no member of this class is called.
 */
class NetworkReachabilityManager

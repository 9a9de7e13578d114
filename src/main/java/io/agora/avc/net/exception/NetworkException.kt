package io.agora.avc.net.exception

/**
 * A request that failed for want of a network (HttpObserver shows the network notice for it).
 */
class NetworkException(message: String? = null) : Exception(message)

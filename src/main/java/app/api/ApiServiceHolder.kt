/*
 * Builds the single ApiService proxy on first use and exposes it, along with a pair of response
 * codes, both as top-level values and through ApiServiceHolder. The lazy block copies the base URL
 * into NetConfig and checks that the service type is a non-generic interface. It then asks
 * NetConfig's Retrofit to create the proxy.
 */
package app.api

import app.config.AppContext
import app.net.config.NetConfig
import java.util.ArrayDeque
import java.util.Collections
import kotlin.LazyThreadSafetyMode

/**
 * Two codes held in a mutable array, and ApiServiceHolder.apiCodes points at this same array
 * instance.
 */
val responseCodes = arrayOf("1007", "8001")

/**
 * Every read goes through the lazy, so the first read anywhere runs the initializer and later
 * reads return the cached proxy.
 */
val apiService: ApiService
    get() = apiServiceLazy.value

/**
 * SYNCHRONIZED lets only one thread run the block while others wait. If the block throws, the
 * exception reaches the caller, nothing is cached, and the next read tries again.
 */
private val apiServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // Runs only once, so a later change to AppContext.baseUrl does not reach this already-built
    // service.
    NetConfig.baseUrl = AppContext.baseUrl
    val retrofit = NetConfig.retrofit
    val service = ApiService::class.java
    // Validate the service declaration, optionally load its methods eagerly, then build the proxy
    if (!service.isInterface) {
        throw IllegalArgumentException("API declarations must be interfaces.")
    }
    // A breadth-first walk over the service and all its super-interfaces. For ApiService, which
    // has neither type parameters nor super-interfaces, it runs once and then the queue is empty.
    val deque = ArrayDeque<Class<*>>(1)
    deque.add(service)
    while (!deque.isEmpty()) {
        val candidate = deque.removeFirst()
        if (candidate.typeParameters.isNotEmpty()) {
            val builder = StringBuilder("Type parameters are unsupported on ")
            builder.append(candidate.name)
            // For a generic super-interface named X, the message reads "Type parameters are
            // unsupported on X which is an interface of app.api.ApiService".
            if (candidate != service) {
                builder.append(" which is an interface of ")
                builder.append(service.name)
            }
            throw IllegalArgumentException(builder.toString())
        }
        // The spread operator passes the interface array as varargs, queuing each parent for the
        // same check.
        Collections.addAll(deque, *candidate.interfaces)
    }
    retrofit.create(service)
}

/** The app's one ApiService and the codes whose errors stay silent. */
object ApiServiceHolder {
    /**
     * Delegates to the top-level property, so both access paths share one proxy.
     */
    val apiService: ApiService
        get() = app.api.apiService

    val apiCodes = responseCodes
}

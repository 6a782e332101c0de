package result

/** The result an Interceptor2 gives back; nothing reads a field of it yet. */
class InterceptResult

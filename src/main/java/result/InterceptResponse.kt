package result

/** The response an Interceptor2 chain carries; nothing reads a field of it yet. */
class InterceptResponse

package request

/** The request an Interceptor2 chain carries; nothing reads a field of it yet. */
class InterceptRequest

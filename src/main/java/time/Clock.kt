/*
 * Returns current epoch milliseconds through a stored time source function.
 */
package time

object Clock {

    private var nowSource: () -> Long = System::currentTimeMillis

    fun now(): Long {
        return nowSource()
    }

}

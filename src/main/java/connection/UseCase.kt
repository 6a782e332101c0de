/*
 * Contract for a suspending action that returns a Boolean CommonResult.
 */
package connection

import com.sydarix.qub.common.CommonResult

interface UseCase {
    suspend fun execute(): CommonResult<Boolean>
}

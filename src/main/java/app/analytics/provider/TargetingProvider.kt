/*
 * Contract for fetching targeting data as a string result, given a tenant, a source and
 * identifiers.
 */
package app.analytics.provider

import com.sydarix.qub.common.CommonResult

interface TargetingProvider {
  suspend fun targeting(tenant: String, source: String, identifiers: List<String>): CommonResult<String>
}

/*
 * Splits the SIM operator code into a country code and a network code, and adds the operator name;
 * each entry is an empty string when nothing is reported.
 */
package app.sim

import android.telephony.TelephonyManager

fun getSimInfo(telephonyManager: TelephonyManager):Map<String, String> {
    val simInfo = HashMap<String, String>()
    val networkOperator = telephonyManager.simOperator
    val networkOperatorName = telephonyManager.simOperatorName ?: ""
    var mcc = ""
    var mnc = ""
    if (networkOperator.isNotEmpty()) {
        // The first three digits are the country code and the rest is the network code, so 12345
        // gives 123 and 45.
        mcc = networkOperator.substring(0, 3)
        mnc = networkOperator.substring(3, networkOperator.length)
    }
    simInfo["MOBILE_COUNTRY_CODE"] = mcc
    simInfo["MOBILE_NETWORK_CODE"] = mnc
    simInfo["MOBILE_NETWORK_NAME"] = networkOperatorName
    return simInfo
}

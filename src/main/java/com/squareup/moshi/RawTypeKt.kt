/*
 * Extension that returns a Type's raw class through Moshi's Types.getRawType.
 */
@file:JvmName("q0_2")

package com.squareup.moshi

import java.lang.reflect.Type

public fun Type.rawType(): Class<*> {
  return Types.getRawType(this)
}

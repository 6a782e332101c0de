/*
 * Lists three schema kinds, each holding a string value equal to its name.
 */
package com.sydarix.qub.cds.android.service

enum class SchemaEnum(val value: String) {
    PRESENTATION("PRESENTATION"),
    ENTITY("ENTITY"),
    REFERENCE("REFERENCE")
}

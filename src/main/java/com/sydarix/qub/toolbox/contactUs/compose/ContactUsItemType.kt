/*
 * Kinds of contact entry a contact-us item can represent.
 */
package com.sydarix.qub.toolbox.contactUs.compose

enum class ContactUsItemType {
    PHONE, EMAIL, SOCIAL
}

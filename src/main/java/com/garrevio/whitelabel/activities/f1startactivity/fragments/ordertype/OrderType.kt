/*
 * Lists the two order modes that the fragment writes to the user session.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype

enum class OrderType {

    COLLECTION, DELIVERY

}

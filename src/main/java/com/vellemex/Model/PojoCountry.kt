/*
 * Holds one name. It has no annotations, so Gson matches it by the key name.
 */
package com.vellemex.Model

class PojoCountry {
    var name: String? = null
}

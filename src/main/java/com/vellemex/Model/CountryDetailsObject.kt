/*
 * Wraps a CountryDetails; with no annotations, Gson matches the field by its name "data".
 */
package com.vellemex.Model

class CountryDetailsObject {
    var data: CountryDetails? = null

}

/*
 * Two plain flags, both false by default, with no JSON mapping.
 */
package com.vellemex.Model

class DataNote {
    var isHeader: Boolean = false
    var isFooter: Boolean = false
}

/*
 * Empty class with no fields, so Gson would fill nothing into it.
 */
package com.vellemex.Model

class FEA_Notes_Data2

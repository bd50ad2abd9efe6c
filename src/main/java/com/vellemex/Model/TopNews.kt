/*
 * Makes TopNews another name for the same AllNews type, not a new class.
 */
package com.vellemex.Model

typealias TopNews = AllNews

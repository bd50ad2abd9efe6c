/*
 * A model type with no fields or members of its own.
 */
package com.vellemex.Model

class MyLatestVersionData

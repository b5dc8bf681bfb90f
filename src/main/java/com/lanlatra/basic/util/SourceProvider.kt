/*
 * Lets a model hand the image loaders the value to load in its place.
 */
package com.lanlatra.basic.util

interface SourceProvider {
    fun getSource(): Any?
}

/*
 * Holds an image position and total as ready-to-show strings.
 */
package app.relationship.views

data class ImageCounter(val currentImageCount : String, val totalImageCount : String)

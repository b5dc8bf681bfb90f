/*
 * Declares an empty marker interface; implementers add no members.
 */
package app.share.dialog

interface FeatureMarker

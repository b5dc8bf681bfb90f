/*
 * Marker interface with no members; types opt in by implementing it.
 */
package app.share.dialog

interface RoomEmptyMarker

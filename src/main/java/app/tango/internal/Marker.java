/*
 * Empty interface with no methods, usable only as a type tag.
 */
package app.tango.internal;

public interface Marker {
}

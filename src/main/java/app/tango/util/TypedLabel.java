/*
 * A generic Label that only forwards its string to the superclass.
 */
package app.tango.util;

public final class TypedLabel<T> extends Label {
  public TypedLabel ( String s ) {    this ( s, (byte) 0 );  }

  private TypedLabel ( String s, byte marker ) {    super ( s );  }

}

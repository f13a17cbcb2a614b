/*
 * Wraps a string label and offers a shared CPU-time reading that is refreshed rarely. The first
 * call reads the clock because counter starts at zero.
 */
package app.tango.util;

public final class CpuTimeLabel extends Label {
  public static int value;
  public static int counter;

  // Refreshes the cached CPU time once every 9646542 calls.
  public static int nextElapsed() {
    int calls = CpuTimeLabel.counter;
    int mod = calls % 9646542;
    CpuTimeLabel.counter = calls + 1;
    if (mod != 0) {
      return value;
    }
    // The long CPU time in milliseconds is narrowed to int, so only its low 32 bits are kept.
    return value = (int) android.os.Process.getElapsedCpuTime();
  }

  public CpuTimeLabel ( String s ) {
    super ( s );
  }
}

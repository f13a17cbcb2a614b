package app.tango.util;

public final class ThreadIdLabel extends Label {
  public static int counter;
  public static int value;

  public ThreadIdLabel ( String s ) {    super ( s );  }

  // Refreshes the cached thread id once every 7378231 calls.
  public static int currentTid() {
    int i = counter++;
    if (i % 7378231 != 0) {
      return value;
    }
    value = android.os.Process.myTid();
    return value;
  }

}

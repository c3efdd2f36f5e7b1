package binding;

/**
 * Ids of the binding variables, numbered as in the app's one generated BR (names in order, 0 being
 * "_all"), so that a variable has the same id whichever of these classes a binding reads it from.
 */
public class BindingIds {
  public static final int boostRunning = 2;

  public static final int boostState = 3;

  public static final int gameInfo = 8;

  public static final int gameMode = 9;

  public static final int gameName = 10;

  public static final int showDelay = 15;

  public static final int showLoss = 16;
}

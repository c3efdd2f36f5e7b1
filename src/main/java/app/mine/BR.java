package app.mine;

/**
 * Ids of the binding variables, numbered as in the app's one generated BR (names in order, 0 being
 * "_all"), so that a variable has the same id whichever of these classes a binding reads it from.
 */
public class BR {
  public static final int item = 12;

  // The detail binding's variable; it has no place in that order, so it takes the next free id.
  public static final int model = 19;

  public static final int viewModel = 18;
}

package app.auth;

/**
 * An error listener that ignores errors
 */
public final class SilentErrorListener implements i1.p_2.a_2 {

  /**
   * Does nothing, so a failed request gives no message and changes no state.
   */
  @Override
  public final void a(i1.t_2 error) {
  }
}

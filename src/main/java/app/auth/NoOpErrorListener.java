package app.auth;

/**
 * Drops every error, so a failed request shows the user nothing.
 */
public final class NoOpErrorListener implements i1.p_2.a_2 {

    public NoOpErrorListener() {
    }

    @Override
    public void a(i1.t_2 error) {
    }
}

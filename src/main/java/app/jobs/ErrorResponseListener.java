package app.jobs;

import android.widget.Toast;

import i1.k_2;
import i1.m_2;
import i1.p_2;
import i1.r_2;
import i1.s_2;
import i1.t_2;

/**
 * Shows a short toast naming the failure kind; an error matching none of the checks shows nothing.
 */
public final class ErrorResponseListener implements p_2.a_2 {

    public final ProfilesTabFragment fragment;
    public ErrorResponseListener(ProfilesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(t_2 error) {

        // The first matching check decides the message.
        if ((error instanceof s_2) || (error instanceof m_2)) {
            Toast.makeText(fragment.getActivity(), "Connectivity Error", Toast.LENGTH_SHORT).show();
        } else if (error instanceof i1.a_2) {
            Toast.makeText(fragment.getActivity(), "Authentication Error", Toast.LENGTH_SHORT).show();
        } else if (error instanceof r_2) {
            Toast.makeText(fragment.getActivity(), "Server Error", Toast.LENGTH_SHORT).show();
        } else if (error instanceof k_2) {
            Toast.makeText(fragment.getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
        }
    }
}

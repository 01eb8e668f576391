package com.dalrefen.minijuegos.fragments;

import android.support.v4.app.Fragment;

import com.dalrefen.minijuegos.activities.BaseActivity;

/**
 * Fragment base con métodos genéricos utilizados en los demás fragmentos.
 * Todos los fragmentos de la aplicación deberían de extender de éste.
 */

public class BaseFragment extends Fragment {

    public BaseFragment() {
        // Empty constructor required for fragment subclasses
    }

    /**
     * Devuelve un objeto de tipo BaseActivity con el actividad actual
     *
     * @return un objeto de tipo BaseActivy
     */
    public BaseActivity getBaseActivity() {
        // Also throws when the fragment is detached, because getActivity() is then null and fails
        // the instanceof check.
        if (!(getActivity() instanceof BaseActivity)) {
            throw new ClassCastException("Activity is not an instance of BaseActivity.");
        }
        return (BaseActivity) getActivity();
    }
}

/*
 * Shows the sound and vibration settings as two check boxes bound to the shared
 * MiniJuegos.configuration. The boxes are filled from that object when the view is built. Each
 * change writes the new value back and saves the whole configuration at once.
 */
package com.dalrefen.minijuegos.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.utils.ViewProxy;

/**
 * Fragmento de la pantalla de Configuración
 */

public class ConfigurationFragment extends BaseFragment{
    private ViewProxy mViewProxy;
    private CheckBox toggleSound;
    private CheckBox toggleVibrate;

    public ConfigurationFragment(){}

    public static Fragment newIntance() {
        ConfigurationFragment configurationFragment = new ConfigurationFragment();

        return configurationFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mViewProxy = new ViewProxy(getActivity(), R.layout.fragment_configuration);

        toggleSound = mViewProxy.findCheckBox(R.id.toggleSound);
        toggleVibrate = mViewProxy.findCheckBox(R.id.toggleVibrate);

        // The stored values are applied before the listeners are attached, so filling the boxes
        // does not trigger a save.
        toggleSound.setChecked(MiniJuegos.configuration.isSound());
        toggleVibrate.setChecked(MiniJuegos.configuration.isVibrate());

        toggleSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Copies the new checked state into the shared configuration; saveConfiguration
                // then persists it immediately, so no further step is needed to keep the setting.
                if(isChecked) {
                    MiniJuegos.configuration.setSound(true);
                } else {
                    MiniJuegos.configuration.setSound(false);
                }
                MiniJuegos.saveConfiguration();
            }
        });

        toggleVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern as sound: set the vibrate flag, then save, so the stored
                // configuration is updated on every change of either box.
                if(isChecked) {
                    MiniJuegos.configuration.setVibrate(true);
                } else {
                    MiniJuegos.configuration.setVibrate(false);
                }
                MiniJuegos.saveConfiguration();
            }
        });

        return mViewProxy.getView();
    }
}

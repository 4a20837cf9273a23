/*
 * Lets the user switch the app between English and Myanmar. onCreateView binds the radio group,
 * checks the button that matches the stored LANGUAGE and only then registers the listener. A
 * change stores the new code and starts MainActivity in a fresh task.
 */
package com.lorronix.myanmarconsumersunion.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorronix.myanmarconsumersunion.MCUApplication;
import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.activity.MainActivity;
import com.lorronix.myanmarconsumersunion.common.Constant;

/**
 * The language choice. A change is stored as LANGUAGE ("en" or "my") and restarts MainActivity
 * with the "locale" extra, so it opens on this screen in the new language.
 */
public class SettingFragment extends BasedFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rgLanguage)
    RadioGroup rgLanguage;
    MCUApplication application;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View settingView = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, settingView);
        application = (MCUApplication) getActivity().getApplication();
        // Any stored value other than "my", including none at all, checks English.
        rgLanguage.check("my".equals(application.getStringSharedPreferences(Constant.LANGUAGE)) ? R.id.rbMyanmar : R.id.rbEnglish);
        // Registered after check, so setting the initial button does not fire onCheckedChanged and
        // restart the activity at once.
        rgLanguage.setOnCheckedChangeListener(this);
        return settingView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only rbMyanmar maps to "my"; every other checked id is stored as "en".
        String language = checkedId == R.id.rbMyanmar ? "my" : "en";
        application.saveStringSharedPreferences(Constant.LANGUAGE, language);
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("locale", language);
        // CLEAR_TASK with NEW_TASK finishes every activity in the current task, this one included,
        // so no screen in the old language stays on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}

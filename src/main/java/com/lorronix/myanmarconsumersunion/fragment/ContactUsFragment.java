/*
 * Shows the contact-us layout, with no state, no arguments and no view binding; the view is
 * inflated without attaching, and the fragment manager adds it.
 */
package com.lorronix.myanmarconsumersunion.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorronix.myanmarconsumersunion.R;

/**
 * Static contact-us screen.
 */
public class ContactUsFragment extends BasedFragment {

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }
}

/*
 * Shows the About Us screen by inflating its layout and binding two text views through
 * ButterKnife, adding nothing to the base fragment's shared behavior.
 */
package com.lorronix.myanmarconsumersunion.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorronix.myanmarconsumersunion.R;

public class AboutUsFragment extends BasedFragment {

    @BindView(R.id.tvBenefits)
    TextView tvBenefits;
    @BindView(R.id.tvFounded)
    TextView tvFounded;

    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the binding must follow inflation so the @BindView fields refer to
        // views in this layout.
        View mainView = inflater.inflate(R.layout.fragment_about_us, container, false);
        ButterKnife.bind(this, mainView);

        return mainView;
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        // The super call matters because BasedFragment builds its progress dialog in onCreate.
        super.onCreate(savedInstanceState);
    }
}

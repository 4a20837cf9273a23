/*
 * Runs the app's main screen: a navigation drawer of sections, where each pick swaps a fragment
 * into flContent and sets the toolbar title. onCreate reads optional "locale" or "news" values,
 * from the launch extras on a fresh start or from the saved state on recreation. It then stores a
 * default language preference, builds the drawer entries and toggle, and commits the starting
 * fragment. selectItem carries every drawer tap to a fragment: it chooses the fragment and title
 * by list position, clears the check flag on every other entry in drawerDataModelList and asks the
 * adapter to redraw. The toggle field is replaced during onCreate, and the later callbacks use
 * whichever toggle was stored last.
 */
package com.lorronix.myanmarconsumersunion.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorronix.myanmarconsumersunion.MCUApplication;
import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.adapter.DrawerItemCustomAdapter;
import com.lorronix.myanmarconsumersunion.fragment.AboutUsFragment;
import com.lorronix.myanmarconsumersunion.fragment.ComplainStepOneFragment;
import com.lorronix.myanmarconsumersunion.fragment.ContactUsFragment;
import com.lorronix.myanmarconsumersunion.fragment.NewsFragment;
import com.lorronix.myanmarconsumersunion.fragment.SettingFragment;
import com.lorronix.myanmarconsumersunion.fragment.SurveyFragment;
import com.lorronix.myanmarconsumersunion.model.DrawerDataModel;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BasedActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolBarTitle)
    TextView tvToolBarTitle;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.left_drawer)
    ListView lstDrawer;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Set from the "locale" value; when it is non-null, onCreate opens the settings section
     * instead of news.
     */
    private String locale;
    /**
     * Set from the "news" value and consulted only when locale is null, in which case the news
     * section is opened.
     */
    private String news;
    DrawerItemCustomAdapter adapter = null;
    /**
     * Backing list for the drawer adapter, filled in onCreate with six entries in the order news,
     * complain, survey, setting, about us, contact us (indexes 0 to 5); onCreate and selectItem
     * change check flags by index.
     */
    List<DrawerDataModel> drawerDataModelList = new ArrayList<>();
    /**
     * Launch extras kept as a field so the last check in onCreate can tell a launch without extras
     * from one with them; it stays null on recreation.
     */
    private Bundle extra;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // A fresh start reads the intent extras, while a recreation reads the same two keys from
        // the saved state bundle.
        if (savedInstanceState == null) {
            extra = getIntent().getExtras();
            if (extra == null) {
                locale = null;
                news = null;
            } else {
                locale = extra.getString("locale");
                news = extra.getString("news");
            }

        } else {
            locale = (String) savedInstanceState.getSerializable("locale");
            news = (String) savedInstanceState.getSerializable("news");
        }
        MCUApplication application = (MCUApplication) getApplication();
        // The local keeps the value read here, so on a first run with nothing stored the "en"
        // default is saved below but the Zawgyi check still sees null and the default typeface
        // stays.
        String language = application.getStringSharedPreferences("LANGUAGE");
        if (language == null || language.equals("")) {
            application.saveStringSharedPreferences("LANGUAGE", "en");
        }
        setSupportActionBar(toolbar);
        // Putting the constant first keeps a null language from throwing.
        if ("my".equals(language)) {
            tvToolBarTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Zawgyi-One-20060620.ttf"));
        }
        tvToolBarTitle.setText(getResources().getString(R.string.nav_news));
        initDrawer();
        // The adapter is given the list reference, so entries appended below and later flag
        // changes show through it once it is bound at setAdapter.
        adapter = new DrawerItemCustomAdapter(this, R.layout.drawer_item, drawerDataModelList);
        // Adding Section header item

        DrawerDataModel set_model_header = new DrawerDataModel();
        set_model_header.setName(getResources().getString(R.string.nav_news));
        set_model_header.setCheckItem(true);
        adapter.addSectionHeaderItem(set_model_header);
        // adding drawer item
        DrawerDataModel set_model_news = new DrawerDataModel();
        set_model_news.setName(getResources().getString(R.string.nav_news));
        set_model_news.setCheckItem(true);
        drawerDataModelList.add(set_model_news);
        DrawerDataModel set_model_complain = new DrawerDataModel();
        set_model_complain.setName(getResources().getString(R.string.nav_complain));
        set_model_complain.setCheckItem(false);
        drawerDataModelList.add(set_model_complain);
        DrawerDataModel set_model_survey = new DrawerDataModel();
        set_model_survey.setName(getResources().getString(R.string.nav_survey));
        set_model_survey.setCheckItem(false);
        drawerDataModelList.add(set_model_survey);
        DrawerDataModel set_model_setting = new DrawerDataModel();
        set_model_setting.setName(getResources().getString(R.string.nav_setting));
        set_model_setting.setCheckItem(false);
        drawerDataModelList.add(set_model_setting);
        DrawerDataModel set_model_aboutus = new DrawerDataModel();
        set_model_aboutus.setName(getResources().getString(R.string.nav_aboutsus));
        set_model_aboutus.setCheckItem(false);
        drawerDataModelList.add(set_model_aboutus);
        DrawerDataModel set_model_contactus = new DrawerDataModel();
        set_model_contactus.setName(getResources().getString(R.string.nav_contactus));
        set_model_contactus.setCheckItem(false);
        drawerDataModelList.add(set_model_contactus);

        // No up arrow is drawn, but the home button stays clickable so the toggle can react to it
        // in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        lstDrawer.setAdapter(adapter);
        lstDrawer.setOnItemClickListener(new DrawerItemClickListener());
        // initDrawer already registered a toggle. setupDrawerToggle then replaces drawerToggle
        // and registers the new one as the drawer listener.
        drawerLayout.setDrawerListener(drawerToggle);
        setupDrawerToggle();
        // A locale value takes priority over a news value: the settings fragment is committed, the
        // flag at index 4 is set and the one at index 1 cleared.
        if (locale != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
            tvToolBarTitle.setText(getResources().getString(R.string.nav_setting));
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, SettingFragment.newInstance()).commit();
            drawerDataModelList.get(1).setCheckItem(false);
            drawerDataModelList.get(4).setCheckItem(true);

        } else if (news != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
            tvToolBarTitle.setText(getResources().getString(R.string.nav_news));
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, NewsFragment.newInstance()).commit();
            drawerDataModelList.get(1).setCheckItem(true);
            drawerDataModelList.get(2).setCheckItem(false);
        }
        // With no launch extras, News is committed on a fresh start. On recreation the restored
        // fragment stays.
        if (extra == null && savedInstanceState == null) {
            drawerLayout.closeDrawer(GravityCompat.START);
            tvToolBarTitle.setText(getResources().getString(R.string.nav_news));
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, NewsFragment.newInstance()).commit();
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    /**
     * Builds the first toggle with the open and close description strings and registers it. Its
     * onDrawerClosed invalidates the options menu so the menu is rebuilt after the drawer shuts,
     * and syncState matches the toolbar indicator to the drawer's current state.
     */
    private void initDrawer() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                supportInvalidateOptionsMenu();
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    /**
     * Passes the raw ListView position straight to selectItem.
     */
    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Maps a position to a fragment and title: 1 news, 2 complain, 3 survey, 4 setting, 5 about
     * us, 6 contact us; any other position, 0 included, falls back to news and sets no flag.
     * Example: position 3 shows SurveyFragment, sets flag 3, and the loop then clears 0, 1, 2, 4
     * and 5.
     */
    private void selectItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 1:
                fragment = NewsFragment.newInstance();
                tvToolBarTitle.setText(getResources().getString(R.string.nav_news));
                drawerDataModelList.get(position).setCheckItem(true);
                break;
            case 2:
                fragment = ComplainStepOneFragment.newInstance();
                tvToolBarTitle.setText(getResources().getString(R.string.nav_complain));
                drawerDataModelList.get(position).setCheckItem(true);
                break;
            case 3:
                fragment = SurveyFragment.newInstance();
                tvToolBarTitle.setText(getResources().getString(R.string.nav_survey));
                drawerDataModelList.get(position).setCheckItem(true);
                break;
            case 4:
                fragment = SettingFragment.newInstance();
                tvToolBarTitle.setText(getResources().getString(R.string.nav_setting));
                drawerDataModelList.get(position).setCheckItem(true);
                break;
            case 5:
                fragment = AboutUsFragment.newInstance();
                tvToolBarTitle.setText(getResources().getString(R.string.nav_aboutsus));
                drawerDataModelList.get(position).setCheckItem(true);
                break;
            case 6:
                fragment = ContactUsFragment.newInstance();
                tvToolBarTitle.setText(getResources().getString(R.string.nav_contactus));
                drawerDataModelList.get(position).setCheckItem(true);
                break;
            default:
                fragment = NewsFragment.newInstance();
                tvToolBarTitle.setText(getResources().getString(R.string.nav_news));
                break;

        }
        // Clears every flag except the one at position, so at most that entry is left checked.
        for (int i = 0; i <= drawerDataModelList.size() - 1; i++) {
            if (i != position) {
                drawerDataModelList.get(i).setCheckItem(false);
            }

        }
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit();
            // setItemChecked and setSelection sync the ListView's own checked row and scroll
            // position, and notifyDataSetChanged then redraws the rows from the updated flags.
            lstDrawer.setItemChecked(position, true);
            lstDrawer.setSelection(position);
            drawerLayout.closeDrawer(lstDrawer);
            adapter.notifyDataSetChanged();
        } else {
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home button to open or close the drawer; other menu
        // items fall through to the superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing once creation is done makes the toolbar indicator match the drawer state after
        // any restore.
        drawerToggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and only with the drawer shut does back reach
        // showCustomExitDialog.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            showCustomExitDialog();

        }
    }

    /**
     * Replaces the toggle from initDrawer with one that uses app_name for both descriptions and
     * registers it. onOptionsItemSelected and onPostCreate then act on this toggle, and the
     * earlier toggle, with its menu invalidation on close, is no longer the drawer listener.
     */
    private void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }
}

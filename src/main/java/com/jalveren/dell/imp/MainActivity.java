/*
 * Hosts the main screen: a toolbar, a navigation drawer, a floating button and a fragment
 * container that starts with CategoryFragment. Drawer items either swap the fragment in that
 * container (CategoryFragment, ManageFragment, SendFragment) or start another activity, and every
 * selection closes the drawer afterwards. Each creation signs out any signed-in Firebase user
 * before building the screen. Back presses close an open drawer first and only leave the activity
 * once it is closed.
 */
package com.jalveren.dell.imp;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private FirebaseAuth auth;
    NavigationView navigationView=null;
    Toolbar toolbar = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        auth=FirebaseAuth.getInstance();
        // Runs on every onCreate, including recreation after a configuration change, so any
        // signed-in Firebase user is signed out whenever this activity is created.
        if(auth.getCurrentUser()!=null){
            auth.signOut();
        }
        CategoryFragment categoryFragment=new CategoryFragment();
        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
        // This runs for every onCreate call, so a recreated activity also gets a new
        // CategoryFragment placed in the container.
        fragmentTransaction.replace(R.id.fragment_container,categoryFragment);
        fragmentTransaction.commit();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //for add notes button on home screen
                // this will add you information and concerned filed
                startActivity(new Intent(MainActivity.this,UserdetailActivity.class));
            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's home icon; syncState after registering it
        // makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer consumes the back press; only with it closed does the default behaviour,
        // finishing the activity, run.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Choosing this item builds a new CategoryFragment rather than reusing the shown one, so
        // its spinner selection resets and its ad loads again.
        if (id == R.id.nav_camera) {
            CategoryFragment categoryFragment=new CategoryFragment();
            FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container,categoryFragment);
            fragmentTransaction.commit();
        } else if (id == R.id.nav_gallery) {
            Toast.makeText(this, "Loading...please wait...", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this,UserdetailActivity.class));
        } else if (id == R.id.nav_slideshow) {
            Toast.makeText(this, "Loading...please wait...", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this,ReviewActivity.class));
        }
        else if (id == R.id.nav_manage) {
            ManageFragment manageFragment=new ManageFragment();
            FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container,manageFragment);
            fragmentTransaction.commit();
        }
        else if (id == R.id.nav_share) {
            // ACTION_SEND with text/plain, wrapped in a chooser, lets the user pick any app that
            // accepts shared text.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT,
                    "Let me recommend you this app.\n \nhttp://play.google.com/store/apps/details?id=com.example.studyapp");
            startActivity(Intent.createChooser(i,
                    "Share using"));

        } else if (id == R.id.nav_signin) {
            Intent intent=new Intent(this,LoginActivity.class);
            // Same extra key that ReviewActivity (19) and UserdetailActivity (18) send when they
            // redirect to LoginActivity; 20 is the value sent from the drawer.
            intent.putExtra("hit",20);
            startActivity(intent);
        } else if (id == R.id.nav_send) {
            SendFragment sendFragment=new SendFragment();
            FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container,sendFragment);
            fragmentTransaction.commit();
        }

        // Closing runs after every branch, including an id matched by none, and returning true
        // marks the item as selected in the drawer.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}

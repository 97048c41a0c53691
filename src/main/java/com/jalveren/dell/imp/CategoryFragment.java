/*
 * Shows the home screen: a spinner of topics, a submit button and a banner ad, all taken from the
 * fragment_main layout in onCreateView. Once the spinner reports a selection, the button gets a
 * click handler. That handler reads the spinner's current item and opens either AllsubjectActivity
 * or WebviewActivity with an integer "hit" extra.
 */
package com.jalveren.dell.imp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

//this fragment contains the home page of the app
public class CategoryFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    Button submitButton;
    Spinner spinner;
    private AdView adView;
    public CategoryFragment()
    {

    }
    @Override
    //initializing different view objects like button spinner in java
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_main, container, false);
        spinner=view.findViewById(R.id.spinner1);
        submitButton=view.findViewById(R.id.btnSubmit);
        // Registering the fragment as listener is what later wires the submit button; until
        // onItemSelected runs, the button has no click handler.
        spinner.setOnItemSelectedListener(this);
        adView =view.findViewById(R.id.adView);//loading banner ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return view;
    }

    /**
     * Runs on each spinner selection, and each run replaces the button's listener with a new one,
     * so only the latest is active. The position and id parameters are unused; the handler reads
     * the selection again at click time.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        //this is the function for spinner submit button which allow user to land on what ever topic user has selected
     submitButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             String myString = String.valueOf(spinner.getSelectedItem());
             // Matching is by exact displayed text, so these strings must stay identical to the
             // spinner's entries; an item matching none of them does nothing on click.
             if(myString.contentEquals("Semester wise content(Engineering)")) {
                 Intent intent=new Intent(getActivity(),AllsubjectActivity.class);
                 startActivity(intent);
             }
             if(myString.contentEquals("Educational content (BSC,BBA,Agri,etc)")) {
                 Intent intent=new Intent(getActivity(),WebviewActivity.class);
                 // The five WebviewActivity branches differ only in this value, 90 through 94.
                 intent.putExtra("hit",90);
                 startActivity(intent);
             }
             if(myString.contentEquals("Company Reviews")) {
                 Intent intent=new Intent(getActivity(),WebviewActivity.class);
                 intent.putExtra("hit",91);
                 startActivity(intent);
             }
             if(myString.contentEquals("GATE/CAT/Similar exam content")) {
                 Intent intent=new Intent(getActivity(),WebviewActivity.class);
                 intent.putExtra("hit",92);
                 startActivity(intent);
             }
             if(myString.contentEquals("General aptitude content")) {
                 Intent intent=new Intent(getActivity(),WebviewActivity.class);
                 intent.putExtra("hit",93);
                 startActivity(intent);
             }
             if(myString.contentEquals("Other")) {
                 Intent intent=new Intent(getActivity(),WebviewActivity.class);
                 intent.putExtra("hit",94);
                 startActivity(intent);
             }
         }
     });
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}

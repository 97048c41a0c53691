/*
 * Shows the subject list from its layout and, when a row is tapped, starts WebviewActivity with
 * that row's number in the "hit" extra, which picks the page to load.
 */
package com.jalveren.dell.imp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

//this activity lists the semester wise engineering subjects; a tap opens that subject's content
public class AllsubjectActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No adapter is set in code, so the rows come from this layout; ContentTest expects eight
        // of them.
        setContentView(R.layout.activity_allsubject);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//for up button in tool bar
        ((ListView)findViewById(R.id.listView)).setOnItemClickListener(this);
    }

    /**
     * Row index 2, the third subject, gives hit 3.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Subjects are numbered from 1, so the "hit" of the first row is 1.
        Intent intent=new Intent(this,WebviewActivity.class);
        intent.putExtra("hit",i+1);
        startActivity(intent);
    }
}

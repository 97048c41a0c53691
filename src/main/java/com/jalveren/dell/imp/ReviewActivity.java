/*
 * Collects a company review in five text fields and writes it to the Firebase Realtime Database
 * under a key built from the signed-in user's id and the current time. Users with no Firebase
 * session are sent to LoginActivity with hit 19, and this activity finishes. Submitting saves the
 * review, shows a toast and starts MainActivity.
 */
package com.jalveren.dell.imp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

// this activity is for getting data from user and saving in database
public class ReviewActivity extends AppCompatActivity implements View.OnClickListener {
    private Button submitButton;
    private EditText nameField;
    private EditText aptitudeField;
    private EditText gdField;
    private EditText interviewField;
    private EditText allField;
    private FirebaseAuth auth;
    private DatabaseReference databaseReference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        auth=FirebaseAuth.getInstance();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//for up button on tool bar navigation
        if(auth.getCurrentUser()==null)
        {
            Intent intent=new Intent(this,LoginActivity.class);
            intent.putExtra("hit",19);
            startActivity(intent);
            // finish() does not return from onCreate, so the field lookups and listener setup
            // below still run for a signed-out user.
            finish();
        }
        databaseReference=FirebaseDatabase.getInstance().getReference();
        aptitudeField=findViewById(R.id.editTextApti);
        nameField=findViewById(R.id.editTextName1);
        gdField=findViewById(R.id.editTextGd);
        interviewField=findViewById(R.id.editTextInterview);
        allField=findViewById(R.id.editTextAll);
        submitButton=findViewById(R.id.buttonSubmit1);
        submitButton.setOnClickListener(this);
    }
    private void submitReview(){
        String username = nameField.getText().toString().trim();
        String apti=aptitudeField.getText().toString().trim();
        String gd=gdField.getText().toString().trim();
        String interview=interviewField.getText().toString().trim();
        String all=allField.getText().toString().trim();
        // Arguments are passed as username, apti, gd, all, interview, with all before interview,
        // in the order the ReviewData constructor receives them.
        ReviewData reviewData=new ReviewData(username,apti,gd,all,interview);//creating data object in which it will get stored
        FirebaseUser user=auth.getCurrentUser();
        // Key example: uid abc and time 1234 ms give child Company(abc)1234, so each submission
        // gets its own node. Empty fields are saved as empty strings, and the write is
        // asynchronous, so the toast appears before it completes.
        databaseReference.child("Company("+user.getUid()+")"+ System.currentTimeMillis()).setValue(reviewData);//saving information on that particular place
        Toast.makeText(this,"Review Saved...",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        if(view==submitButton){
            submitReview();
            startActivity(new Intent(this,MainActivity.class)); //for going back to the app
        }
    }
}

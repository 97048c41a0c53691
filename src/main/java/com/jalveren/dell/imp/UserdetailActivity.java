package com.jalveren.dell.imp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

//this activity is for getting the information from user and generating it into filed
public class UserdetailActivity extends AppCompatActivity implements View.OnClickListener {
    private Button submitButton;
    private EditText nameField;
    private EditText addressField;
    private EditText phoneField;
    private FirebaseAuth auth;
    private DatabaseReference databaseReference;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userdetail);
        auth=FirebaseAuth.getInstance();//for initializing firebase object
        adView =findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Without a user, LoginActivity opens with "hit" 18. finish() does not end this call, so
        // the code below still runs.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//for making up button possible
        //for checking if user is logged in or not
        if(auth.getCurrentUser()==null)
        {
            Intent intent=new Intent(this,LoginActivity.class);
            intent.putExtra("hit",18);//for telling login activity from where user has been redirected
            startActivity(intent);
            finish();
        }
 //linking id with firebase object
        databaseReference=FirebaseDatabase.getInstance().getReference();
        addressField=findViewById(R.id.editTextAddress);
        nameField=findViewById(R.id.editTextName);
        phoneField=findViewById(R.id.editTextPhone);
        submitButton=findViewById(R.id.buttonSubmit);
        submitButton.setOnClickListener(this);
    }
    /**
     * Only the address is required. An empty name or phone is saved as an empty string, and
     * nothing is written while the address is empty.
     */
    private void saveDetails(){
        //function for saving details in user firebase
        String username = nameField.getText().toString().trim();
        String address = addressField.getText().toString().trim();
        String phone=phoneField.getText().toString().trim();
        UserDetails userDetails=new UserDetails(username,address,phone);
        if(TextUtils.isEmpty(address)){
            Toast.makeText(this,"Please enter content information", Toast.LENGTH_SHORT).show();
        }
        else{
            FirebaseUser user=auth.getCurrentUser();//getting user access
            // The key follows the same pattern as review records: "Storage(", a user value, ")"
            // and the time in ms, for example Storage(u)1234.
            databaseReference.child("Storage("+user.getUid()+")"+ System.currentTimeMillis()).setValue(userDetails);//storing the information in that particular place
            Toast.makeText(this,"Information Saved...", Toast.LENGTH_SHORT).show();
            // UploadActivity opens only after a non-empty address has been saved. This activity
            // stays on the back stack.
            startActivity(new Intent(this,UploadActivity.class));//for redirecting user after storing data
        }
    }

    @Override
    public void onClick(View view) {
        //for getting user input function
        if(view==submitButton){
            saveDetails();
        }
    }
}

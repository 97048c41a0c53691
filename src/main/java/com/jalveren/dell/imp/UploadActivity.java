package com.jalveren.dell.imp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * This is a two-step screen. First a PDF is picked with the select button, then the upload button
 * sends it to Firebase Storage under Pdf/.
 */
public class UploadActivity extends AppCompatActivity implements View.OnClickListener {
    //We have a button that is used for browsing file from phone.
    private Button selectButton;
    //We have a button that is used for uploading file to server
    private Button uploadButton;
    //We have a imageview which shows default image for package
    private ImageView imageView;

    //Uri is used to stored file from external source
    private Uri fileUri;
    //we have different texts that are displayed on the screen
    private TextView infoView3;
    private TextView infoView4;
    private TextView infoView5;
    private TextView infoView6;
    private TextView infoView7;
    private TextView infoView8;
    private TextView infoView9;
    //firebase storage reference
    private StorageReference storageReference;
    private FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        auth=FirebaseAuth.getInstance();
        storageReference=FirebaseStorage.getInstance().getReference();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//for up button in tool bar
       //linking id with node (object name)
        imageView=findViewById(R.id.imageView);
        selectButton=findViewById(R.id.buttonSelect);
        uploadButton=findViewById(R.id.buttonUpload);
        infoView3=findViewById(R.id.textView3);
        infoView4=findViewById(R.id.textView4);
        infoView5=findViewById(R.id.textView5);
        infoView6=findViewById(R.id.textView6);
        infoView7=findViewById(R.id.textView7);
        infoView8=findViewById(R.id.textView8);
        infoView9=findViewById(R.id.textView9);
        uploadButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);

    }
    private void chooseFile(){
        //intent for displaying all pdf files for chooser option
        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // 23467 is the request code. onActivityResult checks for the same number.
        startActivityForResult(Intent.createChooser(intent, "Select an pdf file"), 23467);
    }
    private void uploadFile(){
        // fileUri is set only in onActivityResult. Before a file is picked, only the "Error" toast
        // shows.
        if(fileUri!=null){
            // The dialog is dismissed on both success and failure, so it does not stay up after
            // the upload ends.
            final ProgressDialog progressDialog=new ProgressDialog(this);
            progressDialog.setTitle("Uploading...");
            progressDialog.show();
            FirebaseUser user=auth.getCurrentUser();
            //putting files in a particular folder with pdf extension
            storageReference.child("Pdf/"+"myfile("+user.getUid()+")"+ System.currentTimeMillis()+".pdf").putFile(fileUri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "File is Uploaded", Toast.LENGTH_LONG).show();
                    // A fresh UploadActivity with no file chosen is put on top. This instance
                    // stays on the back stack.
                    startActivity(new Intent(UploadActivity.this,UploadActivity.class));//for restarting the activity
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
                }
            }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                    // The int cast truncates. For example, 250 over 1000 shows 25%, and 999 over
                    // 1000 gives 99.9 but shows 99%. A zero divisor yields NaN, which shows as 0,
                    // or infinity.
                    double progress=(100.0* taskSnapshot.getBytesTransferred())/taskSnapshot.getTotalByteCount(); //calculating the % of uploading
                    progressDialog.setMessage(((int) progress)+"% Uploading...");
                    //dividing an int number by an int gives 0 or 1, so we multiply by 100.0 first to get the actual value
                    //for example 1/3* 100 = 0 with ints but 100*1.0/3 =33.33 as double .
                }
            });
        }
        else{
            Toast.makeText(this,"Error",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * This switches the layout into the upload state: select and hint texts hidden, upload shown.
     * Nothing here switches it back.
     */
    public void clickedOn(){
        //if user have selected some pdf file from phone for uploading then we do this
        imageView.setVisibility(View.VISIBLE);
        selectButton.setVisibility(View.INVISIBLE);
        uploadButton.setVisibility(View.VISIBLE);
        infoView3.setVisibility(View.INVISIBLE);
        infoView4.setVisibility(View.INVISIBLE);
        infoView5.setVisibility(View.INVISIBLE);
        infoView6.setVisibility(View.INVISIBLE);
        infoView7.setVisibility(View.INVISIBLE);
        infoView8.setVisibility(View.INVISIBLE);
        infoView9.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        //function to chose the pdf file from phone
        //This function will be executed after the chooser file is choosen
        super.onActivityResult(requestCode,resultCode,data);
        // A cancelled chooser or a result with no data fails these checks. In that case fileUri
        // keeps its previous value and the layout is unchanged.
        if(requestCode==23467 && resultCode==RESULT_OK && data !=null && data.getData() !=null ){
            fileUri=data.getData();
            Toast.makeText(this,"File is selected. Click upload now.",Toast.LENGTH_SHORT).show();
            clickedOn();
        }
    }

    @Override
    public void onClick(View view) {
        //function that will on clicking any button
        if(view == selectButton){
            chooseFile();
        }
        else if(view == uploadButton){
            uploadFile();
        }
    }
}

/*
 * Activity that shows one message full screen with its category label and three share buttons.
 * onCreate reads the message text, a category tag and a list position from the intent and fills
 * the views. It then picks one of six background pairs from the position and attaches one click
 * listener per button, each holding the message. The share methods pass the text to ShareHelper
 * with a target constant and swallow any exception. Back and every toolbar item report back
 * navigation to ApplicationLoader and finish.
 */
package com.ellara.statussms.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Support.ShareHelper;

import app.common.CategoryLabels;

public class FullMessageActivity extends AppCompatActivity {
    TextView messageText;
    ImageView backImage ;
    ImageView backImage2;
    RelativeLayout messengerButton;
    RelativeLayout defaultAppButton ;
    RelativeLayout whatsAppButton;



    /**
     * Sends title to ShareHelper with the MESSENGER target. Any exception is printed and ignored,
     * so a failed share leaves the screen open.
     */
    public void shareToMessenger(String title){
        try {
            ShareHelper.share(this, title, ShareHelper.MESSENGER);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as shareToMessenger but with the WHATSAPP target.
     */
    public void shareToWhatsApp(String title){
        try {
            ShareHelper.share(this, title, ShareHelper.WHATSAPP);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same pattern with the DEFAULT_APP target.
     */
    public void shareToDefaultApp(String title){
        try {
            ShareHelper.share(this, title, ShareHelper.DEFAULT_APP);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        ApplicationLoader.instance.onBackNavigation();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_message);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.app_name);
        toolbar.setTitleTextColor(Color.WHITE);
        String msg = getIntent().getStringExtra("msg");
        // The tag defaults to 1, and CategoryLabels maps it to the string resource shown on the
        // hashtag line.
        int tag = getIntent().getIntExtra("tag", 1);
        TextView userNameTextView = (TextView) findViewById(R.id.userNameTextView);
        messageText = (TextView) findViewById(R.id.messageTextView);
        ImageView userIconImageView = (ImageView) findViewById(R.id.userIconImageView);
        backImage = (ImageView)findViewById(R.id.backImageView);
        backImage2 = (ImageView)findViewById(R.id.backImageView2);

        // The same message fills both the name line and the body text.
        userNameTextView.setText(msg);
        messageText.setText(msg);
        userIconImageView.setBackgroundResource(R.drawable.onlineicon);
        TextView hasTagText = (TextView) findViewById(R.id.hashTagTextView);
        hasTagText.setText(getString(CategoryLabels.getCategoryLabelRes(tag)));
        // Lets the body scroll when the message is longer than the view.
        messageText.setMovementMethod(new ScrollingMovementMethod());




        // Field names and layout ids do not match (messengerButton is bound to likeMessageButton,
        // and so on). The listeners below are attached by field.
        messengerButton = (RelativeLayout)findViewById(R.id.likeMessageButton);
        defaultAppButton = (RelativeLayout)findViewById(R.id.whatsMessageButton);
        whatsAppButton = (RelativeLayout)findViewById(R.id.shareMessageButton);

        // The position modulo 6 picks the background pair: 0, 6 and 12 share bg1 and s4, and 9
        // gives 3, which is bg4 and s4. A negative position leaves a negative remainder, which
        // matches no case and leaves both images unset.
        switch (getIntent().getIntExtra("position",0)%6){
            case 0:
                backImage.setImageResource(R.drawable.bg1);
                backImage2.setImageResource(R.drawable.s4);
                break;

            case 1:
                backImage.setImageResource(R.drawable.bg2);
                backImage2.setImageResource(R.drawable.s1);
                break;

            case 2:
                backImage.setImageResource(R.drawable.bg3);
                backImage2.setImageResource(R.drawable.s6);
                break;

            case 3:
                backImage.setImageResource(R.drawable.bg4);
                backImage2.setImageResource(R.drawable.s4);
                break;

            case 4:
                backImage.setImageResource(R.drawable.bg5);
                backImage2.setImageResource(R.drawable.s5);
                break;

            case 5:
                backImage.setImageResource(R.drawable.bg6);
                backImage2.setImageResource(R.drawable.s3);
                break;





        }

        // Logged before the first layout pass, so the height is normally 0 here.
        Log.e("H","Height "+messageText.getHeight());

        // Each listener receives this activity and the message text.
        messengerButton.setOnClickListener(new MessageClickListenerOne(this,msg));
        defaultAppButton.setOnClickListener(new MessageClickListenerTwo(this,msg));
        whatsAppButton.setOnClickListener(new MessageClickListenerThree(this,msg));




    }



    /**
     * Every toolbar item, including Up, closes the screen the same way back does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ApplicationLoader.instance.onBackNavigation();
        finish();
        return true;
    }


    /**
     * Reports the pause to ApplicationLoader after the superclass call; onResume does the same for
     * resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        ApplicationLoader.onActivityPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        ApplicationLoader.onActivityResumed();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Still before the first layout pass, so the height is usually 0 here as well.
        Log.e("H","Height "+messageText.getHeight());


    }
}

/*
 * Shows a web page in a WebView, notices when the user reaches another page, and downloads that
 * page's media so it can be saved or shared. The start URL is built from intent extras.
 * PageViewClient keeps navigation inside the WebView, and for each finished page other than the
 * start URL it starts a MediaLoader on that URL plus parseKey. onMediaReady stores the file and
 * its type and reveals the three buttons; going back hides them again. A banner and an
 * interstitial are loaded in onCreate, and the interstitial is shown or reloaded after saving,
 * sharing and leaving.
 */
package com.ellara.statussms.Instagram;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ellara.newbehpanamohabate.R;

import java.io.File;

public class WebPageActivity extends AppCompatActivity implements MediaLoader.MediaCallback{

    WebView webView;
    ImageView placeholderImage;
    ProgressBar progressBar;
    FloatingActionButton saveButton, shareButton, whatsappButton;
    String pageUrl = "";
    String title = "Instagram";

    /**
     * Suffix added to each finished page URL before MediaLoader fetches it as JSON.
     */
    String parseKey;

    /**
     * Set together with mediaFile by onMediaReady. It picks the video or image MIME type and the
     * save behaviour.
     */
    boolean isVideo ;
    /**
     * Null until a download finishes; the save and share methods check it and otherwise show a
     * wait message.
     */
    File mediaFile ;
    AdView adView;

    private InterstitialAd interstitialAd ;
    /**
     * Appended after title in the EXTRA_TEXT of both share intents.
     */
    private String shareMessage = "\u0926\u093f\u0932 \u0927\u0921\u093c\u0915\u0928\u0947 \u0926\u094b - https://app.example/share" ;

    TextView loadingTextView;

    /**
     * Inserts a MediaStore row that points at filePath, with JPEG type and the current time as
     * date taken, so gallery apps can list the file where it already is.
     */
    public static void addToGallery(String filePath , Context context) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must be called before setContentView, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.activity_web_page);

        saveButton = (FloatingActionButton) findViewById(R.id.floatingsave);
        shareButton = (FloatingActionButton) findViewById(R.id.floatingshare);
        whatsappButton = (FloatingActionButton) findViewById(R.id.folatingwhatsapp);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loadingTextView = (TextView) findViewById(R.id.loadingTextView);

        // The buttons stay hidden until onMediaReady has a file for them to act on.
        saveButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        whatsappButton.setVisibility(View.GONE);

        title = getIntent().getStringExtra("title") ;

        parseKey = getIntent().getStringExtra("parse_key") ;

        // tag_type 1, which is also the default when the extra is absent, selects tag_url as the
        // base; any other value selects page_url.
        int tab = getIntent().getIntExtra("tag_type" , 1) ;
        String pageID = getIntent().getStringExtra("page") ;
        pageUrl = (tab == 1) ? getIntent().getStringExtra("tag_url") : getIntent().getStringExtra("page_url") ;
        // Wraps the page id in slashes, so base B and page abc become B/abc/. parseMediaUrl
        // compares finished URLs with this exact string.
        pageUrl += ("/" + pageID + "/") ;
        placeholderImage = new ImageView(this) ;

        whatsappButton.setOnClickListener(new WhatsAppClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));

        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.loadUrl(pageUrl);
        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ProgressChromeClient(this));

        adView = (AdView) findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // Set the AdListener.
        adView.setAdListener(new BannerAdListener(this, adRequest));

        // createInterstitialAd must run first, because loadInterstitialAd uses the interstitialAd
        // field.
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();
    }

    /**
     * Keeps link navigation inside this WebView and starts media parsing each time a load
     * finishes.
     */
    public class PageViewClient extends WebViewClient{

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of passing it to another app.
            view.loadUrl(url);
            Log.e("e" , "Override Loading - " + url) ;
            return true ;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("e" , "Finish - " + url) ;
            parseMediaUrl(url) ;
        }

    }

    private void parseMediaUrl(String url){
        try {
            // The start page is skipped and only pages reached afterwards are parsed. The
            // comparison is exact apart from case, so a missing trailing slash counts as a
            // different page.
            if (!pageUrl.equalsIgnoreCase(url)) {
                url += parseKey ;
                // The loader starts fetching in its constructor. Its result is delivered later on
                // the main thread, so the callback attached here is already in place.
                new MediaLoader(this, url).setCallback(this);
                Log.e("M" , "Media Parser Called") ;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onMediaReady(File f, boolean isVideo){

        this.mediaFile = f ;
        this.isVideo = isVideo ;

        saveButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        whatsappButton.setVisibility(View.VISIBLE);
    }

    public void saveMedia( ) {

        String toastText = "" ;

        if(mediaFile != null) {
            // A video already lies in the app-named external folder, so only a toast is shown; a
            // photo is registered with the media store first.
            if (isVideo) {
                toastText = "Video saved";
            } else {
                addToGallery(mediaFile.getPath(), this);
                toastText = "Photo saved";
            }
        }
        else{
            toastText = "Content is downloading please wait";
        }

        Toast.makeText(this ,toastText , Toast.LENGTH_LONG).show() ;

        // Every press, including one made while the media is still downloading, is a point to show
        // or load the interstitial.
        showInterstitialOrLoad() ;
    }

    /**
     * Returns true when the package manager finds the package, and false on NameNotFoundException.
     */
    private boolean isPackageInstalled(String packagename, Context context) {

        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES );

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareMedia( ){

        if( mediaFile != null ) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(isVideo ? "video/*" : "image/*");
            // The file is exposed through a FileProvider whose authority is the package name plus
            // ".fileprovider", and which has to be declared with a path covering the file. The
            // read-grant flag lets the receiving app open it.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mediaFile));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_TEXT, (title + shareMessage));
            startActivity(Intent.createChooser(share, "Share Image"));

            showInterstitialOrLoad() ;
        }else{
            Toast.makeText(this ,"Content is downloading please wait" , Toast.LENGTH_LONG).show() ;
        }
    }

    public void shareToWhatsApp( ){
        if( mediaFile != null ) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(isVideo ? "video/*" : "image/*");
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mediaFile));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_TEXT, (title + shareMessage));
            // Targets the com.whatsapp package only when it is installed. Otherwise a toast is
            // shown and no intent or ad follows.
            if (isPackageInstalled("com.whatsapp", this)) {
                share.setPackage("com.whatsapp");
                startActivity(Intent.createChooser(share, "Share Image"));
                showInterstitialOrLoad();
            } else {
                Toast.makeText(getApplicationContext(), "Please Install Whatsapp", Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(this ,"Content is downloading please wait" , Toast.LENGTH_LONG).show() ;
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Only key-down events for the back key are consumed; every other key goes to the default
        // handler.
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            switch(keyCode)
            {
                case KeyEvent.KEYCODE_BACK:
                    // Going back inside the WebView hides the buttons, because the stored media
                    // belongs to the page being left. A later finished load can show them again.
                    if(webView.canGoBack() == true){
                        webView.goBack();
                        saveButton.setVisibility(View.GONE);
                        shareButton.setVisibility(View.GONE);
                        whatsappButton.setVisibility(View.GONE);
                    }else{
                        // With no history left, the interstitial is shown or requested before the
                        // activity finishes.
                        showInterstitialOrLoad() ;
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    final void loadInterstitialAd() {
        // Does nothing while a request is in flight or an ad is ready, so calls from here and from
        // FullPageAdListener do not stack requests.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded())   {
            // Creating ad request.
            AdRequest adRequest =
                    new AdRequest.Builder().build();
            // Load ad.
            interstitialAd.loadAd(adRequest);
        }

    }

    private InterstitialAd createInterstitialAd() {
        // Assigns the field as well as returning it. The ad unit id comes from a string resource.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources()
                .getString(R.string.onlinefullpage));
        interstitialAd.setAdListener(new FullPageAdListener(this));
        return interstitialAd;
    }

    public void showInterstitialOrLoad() {
        // Shows an ad that is ready; otherwise starts a load unless one is already running.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (!interstitialAd.isLoading()) {
            loadInterstitialAd();
        }
    }
}

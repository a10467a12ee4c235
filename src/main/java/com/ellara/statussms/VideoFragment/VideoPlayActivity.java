/*
 * Plays one feed video from the intent's URL in an ExoMedia VideoView, which starts when prepared
 * and restarts when it completes. The three buttons call startAction with codes 1, 2 or 3.
 * startAction shows the progress views and runs downloadFile on a background thread. downloadFile
 * saves the video to the public Pictures folder and then posts DownloadDoneRunnable to the UI
 * thread. That runnable calls shareFile, whose media scan ends in ShareScanListener. On back
 * press, an interstitial is shown when adsCount is even.
 */
package com.ellara.statussms.VideoFragment;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Activities.ApplicationLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public class VideoPlayActivity extends AppCompatActivity {

    VideoView videoView;
    /**
     * Read from the intent in onCreate; package-private so that DownloadRunnable can pass videoUrl
     * to downloadFile.
     */
    String videoUrl, imageUrl;
    private int adsCount;
    FloatingActionButton whatsAppButton, shareButton, saveButton;

    /**
     * Package-private so that ShowProgressRunnable and DownloadDoneRunnable can toggle them on the
     * UI thread.
     */
    ProgressBar downloadProgress;
    TextView downloadText;
    RelativeLayout progressBackground;
    private int playMode = 1;
    private int position;

    /**
     * Called from the download thread; posting DownloadDoneRunnable moves the UI work to the main
     * thread, and a null file signals failure.
     */
    private void onFileDownloaded(File downloadedFile, int action) {

        try {
            DownloadDoneRunnable downloadDoneRunnable = new DownloadDoneRunnable(this, downloadedFile, action);
            runOnUiThread(downloadDoneRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void downloadFile(String urlString, int action) {
        try {
            Random random = new Random();
            // The extension comes from the URL, so the saved name keeps the source format; nextInt
            // can be negative, giving names such as -8731.mp4.
            String extension = MimeTypeMap.getFileExtensionFromUrl(urlString);
            String fileName = random.nextInt() + "." + extension;

            String extStorageDirectory;

                // Files go into the public Pictures directory, under a folder named after the app.
                extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();


            File folder = new File(extStorageDirectory + "/" + getString(R.string.app_name));

            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder, fileName);

            Log.v("LOG_TAG", "PATH: " + file.getPath());

            URL url = new URL(urlString);
            long startTime = System.currentTimeMillis();
            Log.i("ContentValues", "image download beginning: " + urlString);
            // Connects within 30 s; a gap of more than 5 s between reads throws a timeout, which
            // is an IOException and reaches the failure branch.
            URLConnection ucon = url.openConnection();
            ucon.setReadTimeout(5000);
            ucon.setConnectTimeout(30000);

            InputStream is = ucon.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is, 1024 * 5);

            FileOutputStream fos = new FileOutputStream(file);
            int current = 0;

            byte[] buffer = new byte[1024 * 5];

            // Copies in 5 KB chunks until read returns -1 at end of stream, writing only the bytes
            // actually read.
            while ((current = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, current);

            }

            fos.flush();
            fos.close();
            bis.close();

            long endTime = System.currentTimeMillis();
            // Integer division truncates, so 2,500 ms logs as 2 sec.
            Log.i("ContentValues", "download completed in "
                    + ((endTime - startTime) / 1000) + " sec");
            onFileDownloaded(file, action);
        } catch (IOException e) {
            // Failure sends action 0 with a null file, so DownloadDoneRunnable shows the failure
            // toast and shares nothing.
            onFileDownloaded(null, 0);
            e.printStackTrace();
        }
    }

    // action: 1 = save only, 2 = share to WhatsApp, 3 = share via chooser
    final void startAction(int action) {
        try {

            // Shows the progress views before the download begins; the click handlers call this on
            // the UI thread, so runOnUiThread runs it at once.
            ShowProgressRunnable showProgressRunnable = new ShowProgressRunnable(this);
            runOnUiThread(showProgressRunnable);

            DownloadRunnable downloadFile = new DownloadRunnable(this, action);
            // AsyncTask.execute runs the download on a background executor, keeping network I/O
            // off the main thread.
            AsyncTask.execute(downloadFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after videoUrl is read from the intent, because it parses that URL.
     */
    private void setupVideoView() {
        try {
            videoView = findViewById(R.id.video_view);
            videoView.setOnPreparedListener(new PreparedListener(this));
            videoView.setOnCompletionListener(new CompletionListener(this));
            videoView.setVideoURI(Uri.parse(videoUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareFile(final String title, File file, final int action) {
        try {
            // The scan registers the file with the media store and gives ShareScanListener a
            // content URI; the null MIME array lets the scanner infer the type.
            MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null,
                    new ShareScanListener( this, action, title ));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        try {
            // Show an ad on every second opened video
            if (adsCount % 2 == 0)
                ApplicationLoader.instance.showInterstitialAd();
            // finish closes the activity directly after the ad check, instead of calling
            // super.onBackPressed.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_play);

        downloadProgress = findViewById(R.id.downloadProgress);
        downloadText = findViewById(R.id.downlaodTextView);

        progressBackground = findViewById(R.id.progressBackground);

        // Progress views start hidden until ShowProgressRunnable reveals them.
        downloadText.setVisibility(View.GONE);
        downloadProgress.setVisibility(View.GONE);
        progressBackground.setVisibility(View.GONE);

        whatsAppButton = findViewById(R.id.whatsAppButtonShare);
        shareButton = findViewById(R.id.ButtonShare);
        saveButton = findViewById(R.id.ButtonSave);

        videoUrl = getIntent().getStringExtra("video_url");
        imageUrl = getIntent().getStringExtra("image_url");
        // Defaults to 1 when the extra is absent, an odd value that suppresses the interstitial in
        // onBackPressed.
        adsCount = getIntent().getIntExtra("adsCount", 1);
        position = getIntent().getIntExtra("position", 0);

        whatsAppButton.setOnClickListener(new WhatsAppClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));

        // Called last, once videoUrl has been set.
        setupVideoView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player when the activity is destroyed.
        videoView.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback while the activity is not in the foreground.
        videoView.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }
}

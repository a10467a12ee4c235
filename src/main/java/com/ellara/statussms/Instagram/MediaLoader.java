/*
 * Fetches a JSON page description, picks one media item from it, downloads that item to a local
 * file and reports the file through MediaCallback. The constructor starts the chain: JsonFetchTask
 * reads the URL body off the main thread, and parseResponse walks graphql.shortcode_media.
 * ImageDownloadTask then fetches either video_url or the first display_resources src. onMediaReady
 * is called only when a file was written; failures at every stage are printed or swallowed. The
 * callback field is read only in the last onPostExecute, so setCallback may follow the
 * constructor.
 */
package com.ellara.statussms.Instagram;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.ellara.newbehpanamohabate.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaLoader  {

    /**
     * Read only when a download finishes; if it is null then, the result is dropped.
     */
    MediaCallback callback ;
    Context context ;

    /**
     * Receives the written file and whether it holds a video.
     */
    public interface MediaCallback {
        void onMediaReady(File f, boolean isVideo);
    }

    public void setCallback(MediaCallback callback){
        this.callback = callback ;
    }

    public MediaLoader(Context context ,String url){
        this.context = context ;
        // The network work starts before the caller can set a callback. This works because the
        // callback is only read at the end of the second task.
        fetchPageJson(url) ;
    }

    private void fetchPageJson(String url){
        try{
            // An AsyncTask instance can run only once, so a new one is made for each fetch.
            JsonFetchTask fetchTask = new JsonFetchTask() ;
            fetchTask.execute(url) ;
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public class JsonFetchTask  extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // params[0] is the page URL passed to the constructor.
                URL url = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setReadTimeout(10000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setDoOutput(true);
                conn.connect();
                // The body is read through url.openStream(), which opens its own connection
                // instead of reading from conn.
                BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
                StringBuilder builder = new StringBuilder();
                String line = "";
                while ((line = reader.readLine()) != null) {
                    // The newline that readLine strips is added back to each line.
                    builder.append(line + "\n");
                }
                reader.close();
                return builder.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Null marks a failed fetch, and onPostExecute then skips parsing.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Appending "" lets a null result be logged as the text null.
            Log.e(" Json Response" , result + "");
            if(result != null)
            parseResponse(result);
        }


        /**
         * Expects {"graphql":{"shortcode_media":{"is_video", "video_url",
         * "display_resources":[{"src"}]}}}. Any missing key throws a JSONException, which is
         * caught below, so nothing is downloaded. display_resources is read before the branch, so
         * a video entry without that array also stops here.
         */
        private void parseResponse(String json){
            try{
                JSONObject jsonObject = new JSONObject(json);
                JSONObject graphql = jsonObject.getJSONObject("graphql") ;
                JSONObject shortcodeMedia = graphql.getJSONObject("shortcode_media");
                // this is how we find the Flag
                boolean isVideo = shortcodeMedia.getBoolean("is_video");
                // now just pick the right url
                JSONArray displayResources = shortcodeMedia.getJSONArray("display_resources");
                String mediaUrl = "" ;
                if(isVideo){
                    mediaUrl = shortcodeMedia.getString("video_url");
                    ImageDownloadTask imageDownloadTask = new ImageDownloadTask() ;
                    // isVideo is passed as a string because the task only takes String params.
                    // doInBackground turns it back with Boolean.parseBoolean.
                    imageDownloadTask.execute(mediaUrl, String.valueOf(isVideo)) ;
                }else {
                    // A photo with an empty display_resources array starts no download, so the
                    // callback is never called.
                    if (displayResources.length() > 0) {
                        // Only the first entry of the array is used.
                        JSONObject imageResource = (JSONObject) displayResources.get(0);
                        mediaUrl = imageResource.getString("src");
                        ImageDownloadTask imageDownloadTask = new ImageDownloadTask() ;
                        imageDownloadTask.execute(mediaUrl, String.valueOf(isVideo)) ;
                    }
                }

            }catch(Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * Second stage: downloads the chosen URL off the main thread and hands the written file to the
     * callback.
     */
    private class ImageDownloadTask extends AsyncTask<String,Void,File> {
        /**
         * Set in doInBackground and read in onPostExecute, which runs after it.
         */
        boolean isVideo ;
        @Override
        protected File doInBackground(String... params) {
            System.out.println("doInBackground");
            // params[1] is "true" or "false", as produced by String.valueOf in parseResponse.
            isVideo = Boolean.parseBoolean(params[1]) ;
            if(isVideo){
                return downloadVideo(params[0]) ;
            }else {
                return downloadImage(params[0]);
            }
        }

        private File downloadVideo( String url ){
            File resultFile ;
            try{
                // Videos go to a folder named after the app under the external storage root. The
                // folder and its parents are created if missing.
                File mDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getResources().getString(R.string.app_name) +"/");
                if (!mDirectory.exists()) {
                    mDirectory.mkdirs();
                }

                // The extension is taken from the URL without its query string.
                String vidFile = url.split("\\?")[0];
                // The extension keeps its dot. For .../clip.mp4?x=1, the split gives .../clip.mp4
                // and this yields ".mp4".
                String vidExt = vidFile.substring( vidFile.lastIndexOf("."));
                // A name like v_<current millis>.mp4 keeps each download in its own file.
                String filePath = "v_" +  System.currentTimeMillis() + vidExt ;
                resultFile = new File(mDirectory , filePath) ;
                // Removing any file with the same name makes sure the write below starts from
                // empty.
                if(resultFile.exists()) {
                    resultFile.delete();
                }
                URL link = new URL(url);
                DataInputStream inputStream = new DataInputStream(link.openStream());
                // A chunked answer has no length, so the video is read to the stream's end.
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = inputStream.read(chunk)) != -1; ) {
                    buffer.write(chunk, 0, n);
                }
                byte[] data = buffer.toByteArray();
                inputStream.close();
                DataOutputStream outStream = new DataOutputStream(new FileOutputStream(resultFile));
                outStream.write(data);
                outStream.flush();
                outStream.close();
            }catch(IOException e){
                // Any IO failure returns null, which onPostExecute ignores.
                resultFile = null ;
            }
            return resultFile ;
        }

        public File downloadImage(String mediaUrl){
            File photoFile ;

            try {

                URL url = new URL(mediaUrl);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();

                // decodeStream gives null when the bytes are not a decodable image, and that case
                // yields no file.
                Bitmap photoBitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();

                if(photoBitmap != null){
                    // Photos go to the app-specific Pictures directory, named with the app name,
                    // the current millis and .jpg.
                    photoFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) , (context.getResources().getString(R.string.app_name))  + System.currentTimeMillis() + ".jpg");

                    if( photoFile.exists()) {
                        photoFile.delete();
                    }

                    FileOutputStream outStream = new FileOutputStream(photoFile);
                    // The bitmap is re-encoded as JPEG at quality 100 rather than copying the
                    // downloaded bytes.
                    photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                    outStream.close();

                }else{
                    photoFile = null ;
                }
            } catch(IOException ie){
                ie.printStackTrace();
                photoFile = null ;
            }
            return photoFile ;
        }

        @Override
        protected void onPostExecute(File downloadedFile) {
            // A null file means the download failed, so the callback is skipped.
            if(downloadedFile != null){
                Log.e("e" , "Got a Final File String");
                final MediaCallback currentCallback = callback ;
                if(currentCallback != null){
                    currentCallback.onMediaReady( downloadedFile , isVideo);
                }
            }
        }
    }
}

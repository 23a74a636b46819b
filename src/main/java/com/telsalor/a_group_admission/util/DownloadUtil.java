package com.telsalor.a_group_admission.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.telsalor.a_group_admission.CommonCls.CommonUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

/**
 * Constructing an instance starts the download at once. The file is saved under
 * Downloads/A_GROUP_ADMISSION/News and then offered to a viewer app.
 */
public class DownloadUtil {

    private Context context;
    private String fileUrl;
    private String fileExtension;

    public DownloadUtil(Context context, String fileUrl, String fileExtension) {
        this.context = context;
        this.fileUrl = fileUrl;
        this.fileExtension = fileExtension;

        // Split the URL and get the actual file name
        String[] split = fileUrl.split("/");
        // The last path segment becomes the base name, so a URL ending in /files/a.pdf gives
        // "a.pdf".
        String actualFileName = split[split.length - 1];
        String uniqueFileName = generateUniqueFileName(actualFileName);

        // Start the download with the new file name
        new DownloadFileFromURL(context, uniqueFileName, fileExtension).execute(fileUrl);
    }

    /**
     * The random prefix keeps repeated downloads of one file from sharing a name, so "a.pdf"
     * becomes "<uuid>_news_a.pdf".
     */
    private String generateUniqueFileName(String fileName) {
        // Combine UUID with the original file name to create a unique file name
        return UUID.randomUUID().toString()+"_news_"+fileName;
    }


    /**
     * Takes URL strings in, publishes progress as strings, and returns the downloaded URL, or null
     * when the download failed.
     */
    private class DownloadFileFromURL extends AsyncTask<String, String, String> {
        Context context;
        String fileName;
        String Extenson;

        //constructor to get information from calling activity
        DownloadFileFromURL(Context context, String fileName, String fileExtension) {
            this.context = context;
            this.fileName = fileName;
            this.Extenson = fileExtension;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The empty message makes the dialog show "Please Wait...".
            DialogUtil.showProgressDialog(context, "");

        }

        //Background Async Task to download file
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Only the first URL passed to execute is used.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream());

                //External directory path to save file
                String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + CommonUtils.FOLDER_NAME + "/News/";

                //Create the folder if it does not exist
                File directory = new File(folder);

                // mkdirs also creates any missing parent folders.
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // Because of the UUID prefix, createNewFile normally creates a fresh file here
                // rather than finding an existing one.
                File file = new File(directory, fileName);
                file.createNewFile();
                // Output stream to write file
                OutputStream output = new FileOutputStream(file);
                // Copies in 1 KB chunks and publishes a percentage after each, so 512000 of
                // 1024000 bytes gives "50".
                byte data[] = new byte[1024];

                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;

                    // publishing the progress
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                return f_url[0];

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only when the download failed.
            return null;

        }

        /**
         * Show file on UI
         */
        @Override
        protected void onPostExecute(String file_url) {
            // Runs on the main thread after doInBackground returns. The exceptions there are
            // caught, so this step is reached either way, and a failed download opens nothing.
            DialogUtil.hideProgressDialog();
            if (file_url == null) {
                Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(context, "Download Completed Successfully", Toast.LENGTH_SHORT).show();
            // Rebuilds the path written in doInBackground from the stored file name.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/" + CommonUtils.FOLDER_NAME + "/News/" + fileName);

            Uri fileUri;

            //Open selected file using intent
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // file:// URIs may not leave the app from Android N on, so a content URI is used there
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a FileProvider declared as packageName +
                // ".fileprovider" whose paths cover this folder, otherwise getUriForFile throws
                // IllegalArgumentException.
                fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                context.grantUriPermission(context.getPackageName(), fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION); //Granting permission
                // setFlags replaces the NEW_TASK flag set above, which is why it is added back on
                // the next line.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//Grand temporarily read permission for the content URI
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(fileUri, "image/*");
                // Accepts the extension with or without a leading dot, in any letter case.
                if (Extenson.compareToIgnoreCase(".pdf") == 0 || Extenson.compareToIgnoreCase("pdf") == 0) {
                    intent.setDataAndType(fileUri, "application/pdf");
                }
                // The chooser asks which app to use. If no app matches, the toast shows where the
                // file was saved.
                Intent i = Intent.createChooser(intent, "Open File");
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "No Apps can performs this action \n File download at" + file.getPath(), Toast.LENGTH_SHORT).show();
                }
            } else {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(Uri.fromFile(file), "image/*");
                if (Extenson.compareToIgnoreCase(".pdf") == 0 || Extenson.compareToIgnoreCase("pdf") == 0) {
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                }
                // setFlags replaces the earlier flags, so only NO_HISTORY stays on this intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                Intent i = Intent.createChooser(intent, "Open File");
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "No Apps can perform this action \n File download at" + file.getPath(), Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

}

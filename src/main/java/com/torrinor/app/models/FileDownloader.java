package com.torrinor.app.models;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {

    private static final int MEGABYTE = 1024 * 1024;

    /**
     * Blocking network read, so it must run off the main thread. The response body is written to
     * the given File, which is opened with FileOutputStream. Returns false when the download
     * failed (an error status, a dropped connection or an unwritable file), true once written.
     */
    public static boolean downloadFile(String fileUrl, File file) {
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url
                    .openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            urlConnection.getContentLength();

            // The buffer is one megabyte (1,048,576 bytes). read returns -1 at end of stream, and
            // that ends the loop.
            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.close();
            inputStream.close();
            urlConnection.disconnect();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (MalformedURLException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }
        return false;
    }
}

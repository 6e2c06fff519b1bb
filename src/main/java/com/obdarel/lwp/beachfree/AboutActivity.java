/*
 * Shows an about page: onCreate reads the HTML asset "aboutbeachfree.html" line by line into one
 * string and loads it into the layout's WebView.
 */
package com.obdarel.lwp.beachfree;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        WebView mWebview = findViewById(R.id.webview);
        AssetManager asset = this.getAssets();

        // Try-with-resources closes the stream and reader. A failed open or read is only logged,
        // so the WebView stays empty.
        try (InputStream input = asset.open("aboutbeachfree.html");
             BufferedReader bin = new BufferedReader(new InputStreamReader(input))) {
            StringBuilder data = new StringBuilder();
            String line;
            // readLine strips line terminators, so the lines are joined with no separator between
            // them.
            while ((line = bin.readLine()) != null) {
                data.append(line);
            }
            mWebview.loadDataWithBaseURL(null, data.toString(), null, "UTF-8", null);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the privacy policy from a bundled HTML asset in a WebView with JavaScript on, and sets the
 * activity title. MyBrowser keeps link clicks inside that WebView.
 */
package com.mellemex.lightningsticker.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellemex.lightningsticker.R;

public class PrivacyPolicyFragment extends Fragment {

    private static final String TAG = "Main";
    private ProgressDialog progressBar;
    public PrivacyPolicyFragment() {

    }

    private WebView webView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.privacy_policy, container, false);
        getActivity().setTitle("Privacy Policy");

        // Same WebView that MyBrowser reloads on link clicks.
        webView = v.findViewById(R.id.webView);
        webView.setWebViewClient(new MyBrowser());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.loadUrl("file:///android_asset/4Square Studio.html");

        return v;
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the clicked URL in this same WebView and returns true, so links never hand off
            // to another app.
            view.loadUrl(url);
            return true;
        }
    }
}

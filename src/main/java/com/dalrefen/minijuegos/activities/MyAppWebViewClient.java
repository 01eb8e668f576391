/*
 * Decides where WebView links open: a URL whose parsed host is null or empty keeps loading inside
 * the WebView, and any other URL goes to the system as an ACTION_VIEW intent.
 */
package com.dalrefen.minijuegos.activities;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyAppWebViewClient extends WebViewClient {
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		String host = Uri.parse(url).getHost();
		// URLs without a host stay in the WebView
		if(host == null || host.length() == 0)
			return false;
		    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		    webView.getContext ( ) .startActivity ( intent );
		    // Returning true stops the WebView from also loading the URL that was handed off.
		    return true;
        }
}

/*
 * Shows the definitions tagged with source id_kbbi for the word open in DetailActivity, taken from
 * the static DetailActivity.entries list when the view is built. Html.fromHtml reduces each
 * matching definition to plain text, and the text is appended to resultHtml. That string is loaded
 * into the WebView and reused later by the share menu item.
 */
package app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import id.web.luqman.dev.kbbiofflinelengkap.R;
import id.web.luqman.dev.kbbiofflinelengkap.activity.DetailActivity;
import app.model.DictionaryEntry;
import kbbi.offline.dictionary.app.core.ads.AdBannerHelper;

import java.util.ArrayList;

public class KbbiFragment extends Fragment {

    WebView webView;
    String resultHtml = "";
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.kbbi_layout, container, false);
        // Without this call, onOptionsItemSelected is never delivered here for the share item.
        setHasOptionsMenu(true);

        AdBannerHelper.loadBanners(getActivity(), rootView.findViewById(R.id.adView_native), rootView.findViewById(R.id.startAppBanner));

        webView = rootView.findViewById(R.id.lblResultKBBI);
        ArrayList<DictionaryEntry> entries = DetailActivity.entries;
        resultHtml = "";
        for (int i = 0; i < entries.size(); i++) {
            // Source tags are compared ignoring case, so "ID_KBBI" matches as well.
            if (entries.get(i).getSource().equalsIgnoreCase("id_kbbi")) {
                resultHtml += Html.fromHtml(entries.get(i).getDefinition()).toString();
            }
        }
        // When no entry matched, a fallback message in markup is shown instead.
        if (resultHtml.length() == 0) {
            resultHtml = "<center>KBBI tidak tersedia!</center";
        }

        webView.loadData(resultHtml, "text/html; charset=UTF-8", null);

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mn_share) {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            // The shared text is resultHtml with its markup stripped again, so the fallback
            // message is also sent as plain text.
            share.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(resultHtml).toString());
            startActivity(Intent.createChooser(share, "Share via"));
            return true;
        } else {
            // Any item other than share falls through to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }
}

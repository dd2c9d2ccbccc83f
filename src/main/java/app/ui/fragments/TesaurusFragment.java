/*
 * Shows the definitions tagged with source id_tesaurus for the word open in DetailActivity, read
 * from the static DetailActivity.entries list when the view is inflated. Html.fromHtml turns each
 * match into plain text, and the results are concatenated into resultHtml. That string fills the
 * WebView and is later reused as the text of the share intent.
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

public class TesaurusFragment extends Fragment {

    WebView webView;
    String resultHtml = "";
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tesaurus_layout, container, false);

        AdBannerHelper.loadBanners(getActivity(), rootView.findViewById(R.id.adView_native), rootView.findViewById(R.id.startAppBanner));

        // Registers the fragment for menu callbacks so the share item reaches
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        webView = rootView.findViewById(R.id.lblResultTesaurus);
        ArrayList<DictionaryEntry> entries = DetailActivity.entries;
        resultHtml = "";
        for (int i = 0; i < entries.size(); i++) {
            // The match ignores case, so "ID_TESAURUS" counts too. Entries tagged id_kbbi are left
            // to the other fragment.
            if (entries.get(i).getSource().equalsIgnoreCase("id_tesaurus")) {
                resultHtml += Html.fromHtml(entries.get(i).getDefinition()).toString();
            }
        }
        // If nothing matched, a fallback message in markup takes the place of the result.
        if (resultHtml.length() == 0) {
            resultHtml = "<center>Tesaurus tidak tersedia!</center";
        }
        webView.loadData(resultHtml, "text/html; charset=UTF-8", null);

        return rootView;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mn_share) {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            // Html.fromHtml strips any markup from resultHtml, including the fallback message's,
            // before the text is shared.
            share.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(resultHtml).toString());
            startActivity(Intent.createChooser(share, "Share via"));
            return true;
        } else {
            // Anything other than the share item goes to the default handler.
            return super.onOptionsItemSelected(item);
        }
    }
}

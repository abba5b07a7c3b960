package com.elvivik.socsav.data.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.elvivik.socsav.model.OfferList;
import com.elvivik.socsav.util.AlertUtils;
import com.elvivik.socsav.util.ImageUrls;
import com.squareup.picasso.Picasso;

/**
 * Saves the image of every collection into the image cache, in the size the collection grid shows
 * it (one column: 300 x 300, two columns: 963 x 460), so that the grid finds them there as it
 * scrolls.
 */
public class SaveOfferListsTask extends AsyncTask<OfferList, Void, Void> {

    private final Context context;

    public SaveOfferListsTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(OfferList... offerLists) {
        Picasso picasso = Picasso.with(context);
        for (OfferList offerList : offerLists) {
            String url;
            switch (offerList.imageColumnSize) {
                case 1:
                    url = ImageUrls.buildSizedUrl(offerList.imageRequest, 300, 300);
                    break;
                case 2:
                    url = ImageUrls.buildSizedUrl(offerList.imageRequest, 963, 460);
                    break;
                default:
                    url = null;
            }
            if (!AlertUtils.isBlank(url)) {
                picasso.load(url).fetch();
            }
        }
        return null;
    }
}

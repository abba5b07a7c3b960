package com.elvivik.socsav.data.prefetch;

import android.content.Context;
import android.os.AsyncTask;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Category;
import com.squareup.picasso.Picasso;

/**
 * Loads the image of every category into the image cache, in the size the category grid shows, so
 * that the grid finds them there as it scrolls.
 */
public class CategoryPrefetchTask extends AsyncTask<Category, Void, Void> {

    private final Context context;

    public CategoryPrefetchTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(Category... categories) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.category_image_size);
        Picasso picasso = Picasso.with(context);
        for (Category category : categories) {
            if (category.imageRequest != null && !category.getId().equals("all")) {
                picasso.load(category.getImageRequestUri(size, size)).fetch();
            }
        }
        return null;
    }
}

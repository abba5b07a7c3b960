/*
 * Loads the category list. It marks every returned category as top-level, stores the result in the
 * model and posts a CategoryEvent with the request id and status.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.CategoryEvent;
import com.elvivik.socsav.model.Category;
import com.elvivik.socsav.model.CategoryResult;
import com.elvivik.socsav.model.Model;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import retrofit2.Response;

public final class GetCategoryListCall extends CartwheelCall {

    public GetCategoryListCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected void handleSuccess(Request requestDetails, Object result, Response httpResponse) {
        CategoryResult categoryResult = (CategoryResult) result;

        // A null category list is left as it is and still stored in the model and sent in the
        // event.
        if (categoryResult.categories != null) {
            List<Category> categories = categoryResult.categories;
            // The new list is presized and holds the same Category objects, which are changed in
            // place rather than copied.
            List<Category> categoryList = new ArrayList<>(categories.size());

            for (Category category : categories) {
                category.isL1 = true;
                categoryList.add(category);
            }

            categoryResult.categories = categoryList;
        }

        Model model = Model.getInstance();
        // The model is updated before the event goes out, so listeners that read the model see the
        // new categories.
        model.setCategories(categoryResult);

        CategoryEvent event = new CategoryEvent(requestId, httpResponse.code(), categoryResult);
        postEvent(event);
    }

    @Override
    protected void handleFailure(Response httpResponse, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getCategoryList", httpResponse, errorResponse));
    }

    @Override
    protected void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getCategoryList", null, null));
    }
}

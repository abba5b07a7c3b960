/*
 * Callback through which an implementer learns which Category was picked.
 */
package com.elvivik.socsav.fragment.offers;

import com.elvivik.socsav.model.Category;

public interface CategorySelectionListener {
    void onCategorySelected(Category category);
}

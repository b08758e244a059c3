/*
 * Holds the list of category blocks read or written through getCategory and setCategory.
 */
package com.beltetix.bean;

import java.util.List;

public class CategoryBody {
    private List<CatgoryBlockInfo> category;

    public List<CatgoryBlockInfo> getCategory() {
        return category;
    }

    public void setCategory(List<CatgoryBlockInfo> category) {
        this.category = category;
    }


}

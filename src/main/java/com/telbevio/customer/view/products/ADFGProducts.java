/*
 * Pager adapter with one page per entry in categoriesList. Each page is an FGPagerItemProducts
 * built from the category id and titled with its catName, and each page built is also recorded in
 * the owning FGProducts list.
 */
package com.telbevio.customer.view.products;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telbevio.customer.bean.product.BMProductCategories;

import java.util.ArrayList;

public class ADFGProducts extends FragmentPagerAdapter {
    private FGProducts fgProducts;

    private ArrayList<BMProductCategories> categoriesList;

    public ADFGProducts(FragmentManager fragmentManager, FGProducts fgProducts,ArrayList<BMProductCategories> categoriesList){
        super(fragmentManager);
        this.fgProducts=fgProducts;
        // The list is kept by reference, so getCount reflects later changes the caller makes to
        // it.
        this.categoriesList=categoriesList;
    }

    @Override
    public Fragment getItem(int position) {
        //创建fragment子项
        FGPagerItemProducts fgPagerItemProducts=FGPagerItemProducts.newInstance(categoriesList.get(position).getId());
        // The page is added only when contains finds no equal entry already in the list.
        if (!fgProducts.getFgPagerItemProductsList().contains(fgPagerItemProducts)){
            fgProducts.getFgPagerItemProductsList().add(fgPagerItemProducts);
        }
        return fgPagerItemProducts;
    }

    @Override
    public int getCount() {
        return categoriesList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return categoriesList.get(position).getCatName();
    }
}

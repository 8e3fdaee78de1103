/*
 * Pager adapter for the shopping cart tabs: the page count and titles come from the given title
 * list, while each page's content is fixed by position. The first page holds products and every
 * other position holds businesses.
 */
package com.telbevio.customer.view.shopcart;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ADFGShopCart extends FragmentPagerAdapter {

    /**************************************************************************************************************
     * 变量
     **************************************************************************************************************/
    private List<String> titleList;

    /**************************************************************************************************************
     * 构造
     **************************************************************************************************************/
    public ADFGShopCart(FragmentManager fm, List<String> titleList) {
        super(fm);
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int i) {
        // Only position 0 gets the product page; index 1 and any higher index get the business
        // page.
        if (i == 0) {
            return FGProductOfShopCart.newInstance();
        }
        return FGBusinessOfShopCart.newInstance();
    }

    @Override
    public int getCount() {
        // The list is kept by reference, not copied, so its size at call time sets the page count.
        return titleList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}

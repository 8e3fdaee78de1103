package com.telbevio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telbevio.customer.view.main.ACLink_;
import com.telbevio.customer.view.main.ACMain;
import com.telbevio.customer.view.main.FGHome;
import com.telbevio.customer.view.products.ACProductDetails;
import com.youth.banner.Banner;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home tab: banner, tiles and hot products, shortcuts, search, scan, chat; system messages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTestBase {

    private ACMain main;

    private View home() {
        main = start(ACMain.class);
        return main.findFragment(FGHome.class).getView();
    }

    /** The hot-product cell showing the given name, or null. */
    private static View productCell(GridView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.contentEquals(text.getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void homeShowsServerPicturesAndHotProductsAndOpensThem() throws Exception {
        View home = home();
        GridViewWithHeaderAndFooter grid = home.findViewById(R.id.gv_order);
        waitFor(() -> productCell(grid, "感受态细胞DH5α") != null);

        // banner: the three active pictures in order, loaded through Glide; tiles loaded too
        ViewPager pages = (ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        ImageView tile6 = home.findViewById(R.id.iv_guide6);
        waitFor(() -> ((ImageView) pages.getChildAt(0)).getDrawable() != null && tile6.getDrawable() != null);

        // best sellers first, unpublished left out; price, symbol, struck-through old price
        View kit = productCell(grid, "质粒小提试剂盒");
        assertEquals("380", ((TextView) kit.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("￥", ((TextView) kit.findViewById(R.id.tv_unit)).getText().toString());
        TextView old = kit.findViewById(R.id.tv_underPrice);
        assertEquals(View.VISIBLE, old.getVisibility());
        assertEquals("￥ 450", old.getText().toString());
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        View gel = productCell(grid, "DNA胶回收试剂盒");
        assertEquals("299.5", ((TextView) gel.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, gel.findViewById(R.id.tv_underPrice).getVisibility());
        assertEquals(4, grid.getOriginalAdapter().getCount());
        assertNull(productCell(grid, "T4 DNA连接酶"));

        // a product opens its details
        grid.performItemClick(kit, grid.getPositionForView(kit), 0);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ACProductDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("P2001", details.getStringExtra("ProductId"));
        assertEquals(450f, details.getFloatExtra("UnderLinePrice", 0), 0);

        // a banner with a link opens it; one without does nothing
        tap(pages.getChildAt(0));
        ACLink_ link = next(main, ACLink_.class);
        assertEquals("https://www.example.com/promo/ngs", shadowOf((WebView) link.findViewById(R.id.webview)).getLastLoadedUrl());
        pages.setCurrentItem(1, false);
        idle(100);
        tap(pages.getChildAt(1));
        assertNull(shadowOf(main).getNextStartedActivity());

        // pull to refresh shows what the server holds now
        server.set("home_products", "Products.4.Sales", 1000);
        ((SmartRefreshLayout) home.findViewById(R.id.srl_refresh)).autoRefresh();
        waitFor(() -> {
            idle(300);
            View first = grid.getChildAt(grid.getHeaderViewCount() * grid.getNumColumns());
            return first != null && "感受态细胞DH5α".contentEquals(((TextView) first.findViewById(R.id.tv_name)).getText());
        });
    }
}

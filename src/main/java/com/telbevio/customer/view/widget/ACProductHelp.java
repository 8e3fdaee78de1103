/*
 * Shows a screen listing two PDF manual titles; tapping a row opens the matching PDF from the
 * app's assets in a fragment placed over the list. The activity inflates its layout, wires the
 * back arrow to finish(), and binds dataList through ListAdapter. The item-click handler maps the
 * row position to an asset file name and passes it to PDFViewFragment.newInstance, which carries
 * the name in its arguments until onCreateView loads it. Row titles and asset names are kept in
 * separate places, so their order must stay in step.
 */
package com.telbevio.customer.view.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SizeUtils;
import com.telbevio.customer.R;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.github.barteksc.pdfviewer.PDFView;

import java.util.ArrayList;
import java.util.List;

public class ACProductHelp extends ACBaseCustomer {
    private ImageView iv_back;
    private TextView tv_title;
    private ListView listView;
    private ListAdapter listAdapter;

    /**
     * Row titles shown by ListAdapter; entries 0 and 1 here must match cases 0 and 1 in the
     * item-click switch, which pick the asset file to open.
     */
    private List<String> dataList = new ArrayList<>();

    /**
     * The titles are added at construction, before onCreate runs, so the list is already filled
     * when the adapter is attached.
     */
    public ACProductHelp() {
        dataList.add("GS发货样品使用和发货文件说明.pdf");
        dataList.add("Oligo产品使用说明书.pdf");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_product_help);

        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        listView = findViewById(R.id.listView);

        iv_back.setVisibility(View.VISIBLE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_title.setText("产品说明");

        listAdapter = new ListAdapter();
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String assetPath = "";
                // The row position alone picks the asset: 0 opens GS_delivery_manuals.pdf and 1
                // opens oligo_manuals.pdf, independent of the title text shown in that row.
                switch (position) {
                    case 0:
                        assetPath = "GS_delivery_manuals.pdf";
                        break;
                    case 1:
                        assetPath = "oligo_manuals.pdf";
                        break;
                }

                // replace swaps whatever is in fl_container for the PDF fragment, and
                // addToBackStack(null) lets the back key pop it and show the list again instead of
                // leaving the activity.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, PDFViewFragment.newInstance(assetPath)).addToBackStack(null).commit();
            }
        });
    }

    public static class PDFViewFragment extends Fragment {
        private View rootView;
        private PDFView pdfView;

        /**
         * The asset name travels in the fragment's arguments Bundle rather than in a field, so it
         * is still available if the system recreates the fragment.
         */
        public static PDFViewFragment newInstance(String assetName) {
            Bundle bundle = new Bundle();
            PDFViewFragment fragment = new PDFViewFragment();
            bundle.putString("assetName", assetName);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            rootView = View.inflate(getContext(), R.layout.fg_view_pdf, null);
            pdfView = rootView.findViewById(R.id.pdfView);

            // fromAsset reads the file with this name from the APK's assets folder and load()
            // starts rendering; the argument is only present when the fragment was built through
            // newInstance.
            pdfView.fromAsset(getArguments().getString("assetName")).load();

            return rootView;
        }
    }

    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused, so all the
            // styling below is applied again each time.
            View view = View.inflate(ACProductHelp.this, R.layout.item_simplestring, null);
            TextView tv_string = view.findViewById(R.id.tv_string);
            // Each row is 50 dp tall, converted to pixels by SizeUtils; the margins of 15 are raw
            // pixels, and setTextSize(15) is in scaled pixels, Android's default unit for that
            // call.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50));
            params.rightMargin = 15;
            params.leftMargin = 15;
            tv_string.setEllipsize(TextUtils.TruncateAt.END);
            tv_string.setLayoutParams(params);
            tv_string.setGravity(Gravity.CENTER_VERTICAL);
            tv_string.setTextColor(ContextCompat.getColor(ACProductHelp.this, R.color.defaultfont));
            tv_string.setTextSize(15);

            tv_string.setText((String) getItem(position));

            return view;
        }
    }
}

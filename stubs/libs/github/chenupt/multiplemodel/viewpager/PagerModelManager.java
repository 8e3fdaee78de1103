/*
 * Stand-in for github.chenupt.multiplemodel.viewpager.PagerModelManager of chenupt
 * MultipleModel, which no registry serves (stubs/README). Only the member the app calls:
 * addCommonFragment(List, List).
 */
package github.chenupt.multiplemodel.viewpager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The page models of a ModelPagerAdapter: one fragment and one title per page, in order.
 */
public class PagerModelManager {
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<CharSequence> titleList = new ArrayList<>();

    /**
     * Adds the fragments as pages and the titles as their page titles (matched by index).
     */
    public PagerModelManager addCommonFragment(List<? extends Fragment> list, List<String> titles) {
        fragmentList.addAll(list);
        if (titles != null) {
            titleList.addAll(titles);
        }
        return this;
    }

    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    public int getFragmentCount() {
        return fragmentList.size();
    }

    public CharSequence getTitle(int position) {
        return position < titleList.size() ? titleList.get(position) : null;
    }
}

/*
 * Tests city picking in LocationActivity in two ways. In shop mode, a hot-city tap stores the shop
 * city and leaves the user city alone. In normal mode, the search stores the user city. Each test
 * waits for the indexed list to load a known city before acting, then checks the values saved in
 * SPUtils and that the screen finishes.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** X1: the hot cities and the search of LocationActivity (its list is used by the raise tests). */
public class CityTest extends CrowdAppTest {

    @Test
    public void hotCityInShopModeStoresTheShopCity() {
        // A user city is preset so the test can show that shop mode leaves it unchanged.
        SPUtils.getInstance().put("cityName", "测试市");
        Bundle extras = new Bundle();
        // `isstorecity` set to 1 switches the screen to shop mode.
        extras.putInt("isstorecity", 1);
        Activity location = open(LocationActivity.class, extras);
        RecyclerView list = indexedList(location, R.id.indexableLayout);
        waitFor(() -> rowTexts(list, R.id.tv_contact_name).contains("北京"));
        GridView hot = list.findViewById(R.id.item_header_city_gridview);
        // The hot-city grid's cell at position 1 is "北京". The same cell view is passed to the item
        // click.
        assertEquals("北京", text(hot.getAdapter().getView(1, null, hot), R.id.tv_cyb_change_city));
        hot.performItemClick(hot.getAdapter().getView(1, null, hot), 1, 1);
        assertTrue(location.isFinishing());
        // Beijing is saved as `cityStoreName` with code 110000 under `cityStoreCode`.
        assertEquals("北京 110000", SPUtils.getInstance().getString("cityStoreName") + " "
                + SPUtils.getInstance().getString("cityStoreCode"));
        assertEquals("测试市", SPUtils.getInstance().getString("cityName"));
    }

    @Test
    public void searchPicksTheUseCity() {
        Activity location = open(LocationActivity.class);
        waitFor(() -> rowTexts(indexedList(location, R.id.indexableLayout), R.id.tv_contact_name).contains("西安"));
        // Typing "西" leaves exactly one search result. Clicking it saves "西安" and its code as the
        // user city.
        type(location, R.id.item_header_city_search, "西");
        ListView results = location.findViewById(R.id.list_search);
        waitFor(() -> results.getCount() == 1);
        results.performItemClick(null, 0, 0);
        assertTrue(location.isFinishing());
        assertEquals("西安 610100", SPUtils.getInstance().getString("cityName") + " "
                + SPUtils.getInstance().getString("cityCodeId"));
    }
}

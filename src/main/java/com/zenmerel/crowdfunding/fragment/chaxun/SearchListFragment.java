/*
 * Filters a bound list of IndexableEntity items by substring match on getFieldIndexBy and shows
 * the matching names in a plain ListView. bindDatas and bindQueryText may arrive before the view
 * exists. filter skips its work until the adapter is created, and onCreateView runs it once to
 * catch up. Results and displayed names are filled in the same order, so a clicked row position
 * indexes straight into mResults for select.
 */
package com.zenmerel.crowdfunding.fragment.chaxun;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenmerel.crowdfunding.R;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * Search results over an indexed list: the entries whose index name contains the query. A pick
 * goes to select.
 */
public abstract class SearchListFragment<T extends IndexableEntity> extends Fragment {

    private List<T> mDatas = new ArrayList<>();
    /**
     * Kept parallel to the adapter's strings: entry i of each describes the same row.
     */
    private final List<T> mResults = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    /**
     * Starts empty, and an empty query yields no rows, so the empty view shows until the user
     * types.
     */
    private String mQuery = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        ListView listView = view.findViewById(R.id.list_search);
        listView.setEmptyView(view.findViewById(R.id.tv_search_empty));
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                select(mResults.get(position));
            }
        });
        filter();
        return view;
    }

    public void bindDatas(List<T> datas) {
        // The list itself is kept, not copied, and is refiltered at once.
        mDatas = datas;
        filter();
    }

    public void bindQueryText(String query) {
        mQuery = query;
        filter();
    }

    private void filter() {
        if (mAdapter == null) {
            return;
        }
        mResults.clear();
        List<String> names = new ArrayList<>();
        if (mQuery.length() > 0) {
            for (T entry : mDatas) {
                String name = entry.getFieldIndexBy();
                // The test is a case-sensitive substring match, and entries with a null name are
                // skipped. With the query "州", the names "杭州" and "广州" match and "北京" does not.
                if (name != null && name.contains(mQuery)) {
                    mResults.add(entry);
                    names.add(name);
                }
            }
        }
        mAdapter.clear();
        mAdapter.addAll(names);
    }

    protected abstract void select(T entry);
}

// Stand-in for LRecyclerView (com.github.jdsjlzx.interfaces.OnRefreshListener): called when a pull-down refresh starts.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}

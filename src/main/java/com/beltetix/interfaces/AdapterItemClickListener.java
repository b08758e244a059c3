/*
 * Callback that receives the name of an adapter whose item was clicked.
 */
package com.beltetix.interfaces;

public interface AdapterItemClickListener {
    void onItemClick(String adapterName);

}

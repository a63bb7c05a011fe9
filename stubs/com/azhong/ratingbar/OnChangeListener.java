// Small replacement for the com.azhong.ratingbar library's listener (not served by any registry
// here). Written from the app's calls: told the chosen number of stars.
package com.azhong.ratingbar;

public interface OnChangeListener {
    void onChange(int star);
}

/*
 * Callback through which the filter row reports the photo filter the user tapped.
 */
package main.wowTalkies.com.editstickers.imageeditor.filters;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public interface FilterListener {
    void onFilterSelected(PhotoFilter photoFilter);
}

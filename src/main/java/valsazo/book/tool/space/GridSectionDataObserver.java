/*
 * A plain AdapterDataObserver subtype whose callbacks do nothing until overridden.
 */
package valsazo.book.tool.space;

import androidx.recyclerview.widget.RecyclerView;

class GridSectionDataObserver extends RecyclerView.AdapterDataObserver {
}

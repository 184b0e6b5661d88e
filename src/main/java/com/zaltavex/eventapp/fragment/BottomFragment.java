/*
 * Builds one pager page from a shared list of events. onCreateView inflates a RecyclerView and
 * gives BottomAdaptor a one-element view of the list at position, so only that event is bound. The
 * list and the index are kept from the constructor and read only when the view is created.
 */
package com.zaltavex.eventapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.eventapp.R;
import com.zaltavex.eventapp.adaptor.BottomAdaptor;
import com.parse.ParseObject;

import java.util.List;

/**
 * One pager page: the event at position in the sorted list, shown as a BottomAdaptor card.
 */
public class BottomFragment extends Fragment {
    private List<ParseObject> SortedObjects;
    private int position;

    public BottomFragment(List<ParseObject> SortedObjects, int position) {
        this.SortedObjects = SortedObjects;
        this.position = position;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.bottom_fragment, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // subList(position, position + 1) is a view backed by SortedObjects, not a copy. It needs
        // 0 <= position < size, or it throws IndexOutOfBoundsException.
        recyclerView.setAdapter(new BottomAdaptor(SortedObjects.subList(position, position + 1), getContext()));
        return recyclerView;
    }
}

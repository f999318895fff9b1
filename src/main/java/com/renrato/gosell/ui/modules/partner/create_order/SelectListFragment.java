/*
 * Shows a list loaded from the server. initView starts loadItems on the IO scheduler, then on the
 * main thread turns the items into labels in an ArrayAdapter. A tap calls onItemPicked with the
 * matching item and pops the back stack. Subclasses supply the request, the label and what happens
 * on a pick.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.widget.GoSellToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * A picker: lists what the server gives, and on a tap hands the item on and goes back.
 */
public abstract class SelectListFragment<T> extends BaseFragment {
    @BindView(R.id.lv_items)
    ListView lvItems;
    /**
     * Kept so the request can be disposed when the view goes away.
     */
    private Disposable request;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_select_list;
    }

    @Override
    protected void initView(View view) {
        request = loadItems().compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(response -> {
                    // An HTTP error status or a null body gives an empty list with no message.
                    // Only thrown errors, such as network or parse failures, show the toast.
                    List<T> items = response.isSuccessful() && response.body() != null ? response.body() : new ArrayList<>();
                    List<String> labels = new ArrayList<>();
                    // Labels are built in item order, so a list position indexes both lists.
                    for (T item : items) {
                        labels.add(getLabel(item));
                    }
                    lvItems.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
                    lvItems.setOnItemClickListener((parent, itemView, position, id) -> {
                        onItemPicked(items.get(position));
                        // The back-stack pop comes after onItemPicked has set the result.
                        getParentFragmentManager().popBackStack();
                    });
                }, throwable -> GoSellToast.shortMessage(R.string.error_toast_something_went_wrong));
    }

    @Override
    public void onDestroyView() {
        // Disposed before super.onDestroyView unbinds the views, so a late answer cannot reach the
        // cleared lvItems.
        request.dispose();
        super.onDestroyView();
    }

    protected abstract Single<Response<List<T>>> loadItems();

    protected abstract String getLabel(T item);

    protected abstract void onItemPicked(T item);
}

/*
 * Lists the gateway's user accounts and routes every change through the shared view model. The
 * list adapter reads the view model's account list on each bind and count, so after a load, fetch
 * or delete finishes, showList must call notifyDataSetChanged. View model events open the detail
 * page or the delete dialog. Returning from the detail page always reloads the accounts.
 */
package com.cydenex.mCamView2.UserManagement;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydenex.viewmodel.UserManagementActivityViewModel;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;
import com.prolink2u.mLiveView.R;

import unnamed.DataBindingUtil;
import unnamed.DialogBuilder;
import unnamed.UserItemViewBinding;
import unnamed.UserManagementBinding;

/**
 * The gateway's user accounts (opened from the settings list): the accounts the gateway reports
 * (entry 263), each row opening its detail page; add opens the detail page with no account
 * selected; a delete request asks first, then removes the account on the gateway (264). Pulling
 * the list down asks the gateway again.
 */
public class UserManagementActivity extends FragmentActivity {
    /**
     * This request code is checked in onActivityResult, which reloads for any result code, so a
     * detail page closed without saving still reloads the list.
     */
    public static final int REQUEST_DETAIL = 1;

    public UserManagementBinding binding;
    public UserManagementActivityViewModel viewModel;
    public UserListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_management);
        viewModel = ViewModelProviders.of(this).get(UserManagementActivityViewModel.class);
        // The layout reads from the model once it is set, so this must come after the view model
        // is fetched.
        binding.setModel(viewModel);

        // The adapter has no list of its own; it indexes viewModel.getUserAccounts() directly.
        adapter = new UserListAdapter(viewModel);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        binding.addBtn.setOnClickListener(v -> openDetail(null));
        binding.swipeRefreshLayout.setOnRefreshListener(() -> viewModel.refreshUserAccounts());

        // A selection or an edit both open the detail page, and a null value opens it with nothing
        // selected, as add does.
        viewModel.getSelectedUserAccount().observe(this, this::openDetail);
        viewModel.getEditUserAccount().observe(this, this::openDetail);
        // confirmDelete returns early on null, so a cleared delete event shows no dialog.
        viewModel.getDeleteUserAccount().observe(this, this::confirmDelete);
        // Any finished load, fetch or delete hides the spinner and redraws from the current list.
        viewModel.getLoadFinished().observe(this, v -> showList());
        viewModel.getFetchFinished().observe(this, v -> showList());
        viewModel.getDeleteFinished().observe(this, v -> showList());
        // A failed fetch only stops the spinner, so the rows already shown stay in place.
        viewModel.getFetchError().observe(this, v -> binding.swipeRefreshLayout.setRefreshing(false));

        viewModel.loadUserAccounts();
    }

    /** Opens the detail page: for the account (edit), or with none selected (add). */
    public void openDetail(UserAccountInfo account) {
        // A null account clears the view model's selection, so no earlier account stays selected.
        if (account == null) {
            viewModel.clearSelectedUserAccount();
        } else {
            viewModel.saveSelectedUserAccount(account);
        }
        Intent intent = new Intent();
        intent.setClass(this, UserDetailActivity.class);
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    public void confirmDelete(UserAccountInfo account) {
        if (account == null) {
            return;
        }
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(getResources().getString(R.string.warning));
        // The dialog's message is just the account's user name. Yes deletes it; No only closes the
        // dialog.
        dialog.setMessage(account.getUserName());
        dialog.setPositiveButton(R.string.yes, (d, which) -> viewModel.deleteUserAccount(account));
        dialog.setNegativeButton(R.string.no, (d, which) -> { });
        dialog.create();
        dialog.show();
    }

    public void showList() {
        binding.swipeRefreshLayout.setRefreshing(false);
        // A null list and an empty list both count as empty. For example, a null list shows
        // emptyAddLayout, and getItemCount returns 0.
        boolean empty = viewModel.getUserAccounts() == null || viewModel.getUserAccounts().isEmpty();
        binding.emptyAddLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAIL) {
            // The reload is not gated on resultCode, only on which page returned.
            viewModel.loadUserAccounts();
        }
    }

    /** One row per account (UserItemViewwHolder). */
    public static class UserListAdapter extends RecyclerView.Adapter<UserItemViewwHolder> {
        public final UserManagementActivityViewModel viewModel;

        public UserListAdapter(UserManagementActivityViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public UserItemViewwHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserItemViewwHolder(UserItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(UserItemViewwHolder holder, int position) {
            // This is only reached when getItemCount is above 0, and that count returns 0 for a
            // null list, so get(position) never runs on a null list.
            holder.bind(viewModel.getUserAccounts().get(position), viewModel);
        }

        @Override
        public int getItemCount() {
            return viewModel.getUserAccounts() == null ? 0 : viewModel.getUserAccounts().size();
        }
    }
}

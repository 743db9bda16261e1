/*
 * Shows dropboxConfig.shownFiles in a RecyclerView, binding each row with the shared view model.
 * Count and contents are read from the singleton at call time, so the adapter keeps no list of its
 * own and must be notified whenever shownFiles changes.
 */
package com.cydenex.mCamView2.DropboxPlayback;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.DropBoxFileListViewModel;

import unnamed.DropboxConfig;
import unnamed.DropboxPlaybackItemBinding;

public class DropboxPlaybackListAdapter extends RecyclerView.Adapter<DropboxPlaybackItemHolder> {
  public DropboxConfig dropboxConfig = DropboxConfig.getInstance();

  public DropBoxFileListViewModel fileListViewModel;

  public DropboxPlaybackListAdapter(DropBoxFileListViewModel fileListViewModel) {
    this.fileListViewModel = fileListViewModel;
    // Without stable ids, RecyclerView identifies rows by position only.
    setHasStableIds(false);
  }

  public DropboxPlaybackItemHolder createItemHolder(ViewGroup parent) {
    DropboxPlaybackItemBinding binding = DropboxPlaybackItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new DropboxPlaybackItemHolder(binding);
  }

  @Override
  public void onBindViewHolder(DropboxPlaybackItemHolder holder, int position) {
    holder.bind(dropboxConfig.shownFiles.get(position), fileListViewModel);
  }

  @Override
  public int getItemCount() {
    return dropboxConfig.shownFiles.size();
  }

  @Override
  public DropboxPlaybackItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return createItemHolder(viewGroup);
  }

}
